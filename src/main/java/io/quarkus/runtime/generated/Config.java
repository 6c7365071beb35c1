/*
 * Builds the SmallRye config and registers it both with Quarkus and with the MicroProfile
 * resolver. It then fills each static config root by reflection. fill walks a root's fields,
 * superclass fields first, and maps each field to a property name under the root's prefix. Group
 * fields recurse with a longer prefix. Other fields are read as strings and turned into typed
 * values by convert and converter. Every call to readConfig replaces all roots with new instances.
 */
package io.quarkus.runtime.generated;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.mongodb.runtime.MongodbConfig;
import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.annotations.ConfigGroup;
import io.quarkus.runtime.annotations.ConfigItem;
import io.quarkus.runtime.annotations.ConvertWith;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.configuration.HyphenateEnumConverter;
import io.quarkus.runtime.configuration.QuarkusConfigFactory;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.runtime.util.StringUtil;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.HttpHostConfigSource;
import io.smallrye.config.Converters;
import io.smallrye.config.SmallRyeConfig;

import java.lang.reflect.*;
import java.util.*;

import org.eclipse.microprofile.config.spi.ConfigProviderResolver;
import org.eclipse.microprofile.config.spi.Converter;

/** The config roots that the tasks and the start read, filled by readConfig(). */
public class Config {
	/**
	 * All roots stay null until readConfig runs.
	 */
	public static ThreadPoolConfig ThreadPoolConfig;
	public static VertxConfiguration VertxConfiguration;
	public static HttpConfiguration HttpConfiguration_2;
	public static HttpBuildTimeConfig HttpBuildTimeConfig;
	public static OpenApiRuntimeConfig OpenApiRuntimeConfig;
	public static SwaggerUiRuntimeConfig SwaggerUiRuntimeConfig_2;
	public static LogConfig LogConfig;
	public static LogBuildTimeConfig LogBuildTimeConfig;
	public static ConsoleRuntimeConfig ConsoleRuntimeConfig;
	public static ShutdownConfig ShutdownConfig;
	public static JacksonBuildTimeConfig JacksonBuildTimeConfig;
	public static OidcConfig OidcConfig;
	public static TlsConfig TlsConfig;
	public static MongodbConfig MongodbConfig;

	/**
	 * The config readConfig built last; fill and converter read values and converters from it.
	 */
	private static SmallRyeConfig config;

	public static void readConfig() {
		config = ConfigUtils.configBuilder(true, LaunchMode.NORMAL).withSources(new HttpHostConfigSource(Integer.MIN_VALUE + 100)).build();
		// Registered for the context class loader, so ConfigProvider lookups on this thread get
		// this same config.
		QuarkusConfigFactory.setConfig(config);
		ConfigProviderResolver.instance().registerConfig(config, Thread.currentThread().getContextClassLoader());
		ThreadPoolConfig = read(new ThreadPoolConfig(), "quarkus.thread-pool");
		VertxConfiguration = read(new VertxConfiguration(), "quarkus.vertx");
		// HttpConfiguration_2 and HttpBuildTimeConfig share the "quarkus.http" prefix, and the two
		// log roots share "quarkus.log". Each root reads only its own fields.
		HttpConfiguration_2 = read(new HttpConfiguration(), "quarkus.http");
		HttpBuildTimeConfig = read(new HttpBuildTimeConfig(), "quarkus.http");
		OpenApiRuntimeConfig = read(new OpenApiRuntimeConfig(), "quarkus.smallrye-openapi");
		SwaggerUiRuntimeConfig_2 = read(new SwaggerUiRuntimeConfig(), "quarkus.swagger-ui");
		LogConfig = read(new LogConfig(), "quarkus.log");
		LogBuildTimeConfig = read(new LogBuildTimeConfig(), "quarkus.log");
		ConsoleRuntimeConfig = read(new ConsoleRuntimeConfig(), "quarkus.console");
		ShutdownConfig = read(new ShutdownConfig(), "quarkus.shutdown");
		JacksonBuildTimeConfig = read(new JacksonBuildTimeConfig(), "quarkus.jackson");
		OidcConfig = read(new OidcConfig(), "quarkus.oidc");
		TlsConfig = read(new TlsConfig(), "quarkus.tls");
		MongodbConfig = read(new MongodbConfig(), "quarkus.mongodb");
	}

	/**
	 * Reflection errors become IllegalStateException. IllegalArgumentException from a bad value
	 * passes through unchanged.
	 */
	private static <T> T read(T root, String prefix) {
		try {
			fill(root, root.getClass(), prefix);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
		return root;
	}

	/** Sets each field of type, its superclasses' included, from prefix + "." + its item name. */
	private static void fill(Object object, Class<?> type, String prefix) throws ReflectiveOperationException {
		// Superclass fields are filled first. Recursion ends at a class whose direct superclass is
		// Object.
		if (type.getSuperclass() != Object.class) {
			fill(object, type.getSuperclass(), prefix);
		}
		for (Field field : type.getDeclaredFields()) {
			// Static and final fields are never written.
			if ((field.getModifiers() & (Modifier.STATIC | Modifier.FINAL)) != 0) {
				continue;
			}
			field.setAccessible(true);
			ConfigItem item = field.getAnnotation(ConfigItem.class);
			// Naming works like this: without an annotation, or with HYPHENATED_ELEMENT_NAME, the
			// field name is hyphenated, so maxThreads becomes max-threads. ELEMENT_NAME keeps the
			// field name as is. Any other value is used literally.
			String name = item == null || item.name().equals(ConfigItem.HYPHENATED_ELEMENT_NAME) ? StringUtil.hyphenate(field.getName())
					: item.name().equals(ConfigItem.ELEMENT_NAME) ? field.getName() : item.name();
			// PARENT adds no segment, so the field reads the prefix itself.
			String property = name.equals(ConfigItem.PARENT) ? prefix : prefix + "." + name;
			Class<?> fieldType = field.getType();
			// A group needs a no-arg constructor and is filled with the longer prefix. For
			// example, the cors group under quarkus.http reads quarkus.http.cors.origins.
			if (fieldType.isAnnotationPresent(ConfigGroup.class)) {
				Constructor<?> constructor = fieldType.getDeclaredConstructor();
				constructor.setAccessible(true);
				Object group = constructor.newInstance();
				fill(group, fieldType, property);
				field.set(object, group);
			} else if (fieldType == Map.class) {
				field.set(object, new HashMap<>());
			} else {
				String value = config.getConfigValue(property).getValue();
				// A default is used only when the property is unset and the annotation declares
				// one.
				if (value == null && item != null && !item.defaultValue().equals(ConfigItem.NO_DEFAULT)) {
					value = item.defaultValue();
				}
				try {
					// An empty string counts as missing, the same as null.
					Object converted = convert(field, fieldType, field.getGenericType(), value == null || value.isEmpty() ? null : value);
					// A missing value leaves a primitive at its Java default of zero or false. A
					// non-primitive field is set to null or an empty wrapper.
					if (converted != null || !fieldType.isPrimitive()) {
						field.set(object, converted);
					}
				} catch (IllegalArgumentException e) {
					// The property name is prefixed to the converter's message. For example,
					// core-threads set to "abc" yields "Invalid value for
					// quarkus.thread-pool.core-threads: " plus that message.
					throw new IllegalArgumentException("Invalid value for " + property + ": " + e.getMessage());
				}
			}
		}
	}

	/**
	 * Missing values become empty forms: Optional.empty(), a new empty ArrayList or an empty
	 * OptionalInt, OptionalLong or OptionalDouble. Plain types become null.
	 */
	private static Object convert(Field field, Class<?> type, Type genericType, String value) throws ReflectiveOperationException {
		// This is the first type argument. For Optional<List<String>> it is List<String>, which
		// recursion then unwraps.
		Type argument = genericType instanceof ParameterizedType ? ((ParameterizedType) genericType).getActualTypeArguments()[0] : null;
		if (type == Optional.class) {
			return value == null ? Optional.empty() : Optional.of(convert(field, rawClass(argument), argument, value));
		} else if (type == List.class) {
			return value == null ? new ArrayList<>() : Converters.newCollectionConverter(converter(field, rawClass(argument)), ArrayList::new).convert(value);
		} else if (type == OptionalInt.class) {
			return value == null ? OptionalInt.empty() : OptionalInt.of((Integer) converter(field, Integer.class).convert(value));
		} else if (type == OptionalLong.class) {
			return value == null ? OptionalLong.empty() : OptionalLong.of((Long) converter(field, Long.class).convert(value));
		} else if (type == OptionalDouble.class) {
			return value == null ? OptionalDouble.empty() : OptionalDouble.of((Double) converter(field, Double.class).convert(value));
		}
		return value == null ? null : converter(field, type).convert(value);
	}

	private static Class<?> rawClass(Type type) {
		// A parameterized type yields its raw class, for example List<String> gives List.
		return (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
	}

	private static Converter<?> converter(Field field, Class<?> type) throws ReflectiveOperationException {
		ConvertWith convertWith = field.getAnnotation(ConvertWith.class);
		if (convertWith != null) {
			// A @ConvertWith converter is instantiated anew on each call through its no-arg
			// constructor.
			return convertWith.value().getDeclaredConstructor().newInstance();
		}
		// Enums go through HyphenateEnumConverter, so "redirect" maps to
		// InsecureRequests.REDIRECT. Any other type needs a converter registered in the config.
		return type.isEnum() ? new HyphenateEnumConverter(type) : config.requireConverter(type);
	}
}
