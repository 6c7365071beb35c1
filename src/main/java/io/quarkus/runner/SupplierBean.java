/*
 * Adapts a Class and a Supplier to Arc's InjectableBean contract. The bean is exposed under its
 * own class, Object and any extra types. get caches the first created instance.
 */
package io.quarkus.runner;

import io.quarkus.arc.InjectableBean;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;

import javax.enterprise.context.spi.CreationalContext;
import javax.inject.Singleton;

/** A singleton bean made by the supplier on first use. */
public class SupplierBean<T> implements InjectableBean<T> {
	private final Class<T> beanClass;
	private final Supplier<T> supplier;
	/**
	 * Exposed types: the extra types plus beanClass and Object; the set removes duplicates.
	 */
	private final Set<Type> types;
	/**
	 * The cached singleton, guarded by the lock on get.
	 */
	private T instance;

	public SupplierBean(Class<T> beanClass, Supplier<T> supplier, Type... extraTypes) {
		this.beanClass = beanClass;
		this.supplier = supplier;
		this.types = new HashSet<>(Arrays.asList(extraTypes));
		types.add(beanClass);
		types.add(Object.class);
	}

	@Override
	public String getIdentifier() {
		// The class name serves as the identifier, so two SupplierBeans for the same class would
		// share an id.
		return beanClass.getName();
	}

	@Override
	public Set<Type> getTypes() {
		return types;
	}

	@Override
	public Class<?> getBeanClass() {
		return beanClass;
	}

	@Override
	public Class<Singleton> getScope() {
		return Singleton.class;
	}

	@Override
	public T create(CreationalContext<T> creationalContext) {
		// Calls the supplier on every call without caching; only get caches.
		return supplier.get();
	}

	@Override
	public synchronized T get(CreationalContext<T> creationalContext) {
		// Lazy creation under the instance lock, so concurrent first calls create just one
		// instance. If the supplier returns null, the next get calls it again.
		if (instance == null) {
			instance = create(creationalContext);
		}
		return instance;
	}
}
