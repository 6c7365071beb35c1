/*
 * Supplies Arc with three beans, each wrapped in a SupplierBean, and no other components. The
 * MongoClients bean pulls its support object from ArcRecorder.supplierMap when first created, not
 * here. That map entry must therefore exist before the bean is first requested.
 */
package io.quarkus.runner;

import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.mongodb.runtime.MongoClientSupport;
import io.quarkus.mongodb.runtime.MongoClients;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.smallrye.openapi.runtime.OpenApiDocumentService;
import io.smallrye.context.SmallRyeThreadContext;

import java.util.List;
import java.util.Map;

import org.eclipse.microprofile.context.ThreadContext;

/**
 * The beans that the recorders look up in Arc, listed in META-INF/services.
 */
public class BeansProvider implements ComponentsProvider {
	@Override
	public Components getComponents() {
		// The map lookup sits inside the lambda, so it happens on first use. If the key is absent
		// at that point, calling get on the null result throws NullPointerException.
		List<InjectableBean<?>> beans = List.of(
				new SupplierBean<>(MongoClients.class, () -> new MongoClients(Config.MongodbConfig, (MongoClientSupport) ArcRecorder.supplierMap
						.get("io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c").get())),
				new SupplierBean<>(SmallRyeThreadContext.class, () -> new SmallRyeContextPropagationProvider().getAllThreadContext(), ThreadContext.class),
				new SupplierBean<>(OpenApiDocumentService.class, OpenApiDocumentService::new));
		// Only beans are supplied; the three remaining arguments are empty.
		return new Components(beans, List.of(), List.of(), Map.of());
	}
}
