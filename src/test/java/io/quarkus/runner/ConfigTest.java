/*
 * Checks Config.readConfig against set system properties and built-in defaults. It also checks
 * that a value which cannot be converted makes ApplicationImpl.start fail with a message naming
 * the property and the value.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration.InsecureRequests;

import java.time.Duration;
import java.util.List;
import java.util.Optional;
import java.util.OptionalInt;

import org.junit.jupiter.api.Test;

class ConfigTest {

	@Test
	void rootsAreFilledFromSettingsAndDefaults() {
		// These properties are never cleared, so later readConfig calls in the same JVM see them
		// too.
		System.setProperty("quarkus.thread-pool.max-threads", "7");
		System.setProperty("quarkus.http.insecure-requests", "redirect");
		System.setProperty("quarkus.http.cors.origins", "http://a,http://b");
		Config.readConfig();
		assertEquals(OptionalInt.of(7), Config.ThreadPoolConfig.maxThreads);
		// Unset, with no default, so it reads as an empty OptionalInt.
		assertEquals(OptionalInt.empty(), Config.ThreadPoolConfig.queueSize);
		// No property is set, so this is the annotation's default.
		assertEquals(Duration.ofMinutes(1), Config.ThreadPoolConfig.shutdownTimeout);
		assertEquals(InsecureRequests.REDIRECT, Config.HttpConfiguration_2.insecureRequests);
		// One comma-separated string becomes an Optional wrapping a two-element list.
		assertEquals(Optional.of(List.of("http://a", "http://b")), Config.HttpConfiguration_2.cors.origins);
		// Not set here; the test expects this as the resolved host value.
		assertEquals("0.0.0.0", Config.HttpConfiguration_2.host);
		assertEquals(Optional.of("http://localhost:8180/auth/realms/quarkus"), Config.OidcConfig.defaultTenant.authServerUrl);
		assertTrue(Config.LogConfig.categories.isEmpty());
	}

	@Test
	void aBadSettingStopsTheStartNamingItsValue() {
		// "abc" cannot convert to a number, so fill throws during readConfig inside start.
		System.setProperty("quarkus.thread-pool.core-threads", "abc");
		String message = assertThrows(IllegalArgumentException.class, () -> new ApplicationImpl().start(new String[0])).getMessage();
		// Cleared before the assertion, so a failed assertion still leaves no bad value for later
		// tests.
		System.clearProperty("quarkus.thread-pool.core-threads");
		// The message must name both the property and the quoted bad value.
		assertTrue(message.contains("quarkus.thread-pool.core-threads") && message.contains("\"abc\""), message);
	}
}
