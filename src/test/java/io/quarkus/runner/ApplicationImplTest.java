/*
 * Starts one shared application before all tests, with system properties that override the port,
 * core threads and event-loop count. Each test then inspects a result of a start-up task: the
 * executor, Vert.x beans, security checks, synthetic beans, or the live /openapi and /swagger-ui
 * endpoints. Stopping at the end checks that the worker executor was shut down.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.*;

import io.netty.channel.*;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.*;
import io.quarkus.security.runtime.interceptor.check.*;
import io.smallrye.context.SmallRyeManagedExecutor;
import io.vertx.core.impl.VertxInternal;

import java.net.URI;
import java.net.http.*;
import java.util.Map;
import java.util.concurrent.*;
import java.util.function.Supplier;

import javax.interceptor.InvocationContext;

import org.jboss.threads.EnhancedQueueExecutor;
import org.junit.jupiter.api.*;

/** Starts the application as Quarkus.run does and checks what each start-up task leaves behind. */
class ApplicationImplTest {
	/**
	 * Static, so every test sees the same started instance and server.
	 */
	static final ApplicationImpl application = new ApplicationImpl();

	@BeforeAll
	static void start() {
		// Set before start so that readConfig picks them up. The port must match the URL in get.
		System.setProperty("quarkus.http.port", "18080");
		System.setProperty("quarkus.thread-pool.core-threads", "3");
		System.setProperty("quarkus.vertx.event-loops-pool-size", "2");
		// "--flag" comes back later as a bean value.
		application.start(new String[] { "--flag" });
	}

	@AfterAll
	static void stopRunsShutdownTasks() {
		application.stop();
		// Stop closes the StartupContext, whose shutdown work shuts down the executor.
		assertTrue(((ExecutorService) ExecutorRecorder.getCurrent()).isShutdown());
	}

	static HttpResponse<String> get(String path, String accept) throws Exception {
		// Builds a new HttpClient per call; the Accept header drives content negotiation at
		// /openapi.
		return HttpClient.newHttpClient().send(HttpRequest.newBuilder(URI.create("http://localhost:18080" + path)).header("Accept", accept).build(),
				HttpResponse.BodyHandlers.ofString());
	}

	static Object bean(String id) {
		// Throws NullPointerException when the id is not in supplierMap.
		return ArcRecorder.supplierMap.get(id).get();
	}

	@Test
	void workerPoolRunsTasksOnConfiguredExecutorThreads() throws Exception {
		EnhancedQueueExecutor executor = (EnhancedQueueExecutor) ExecutorRecorder.getCurrent();
		// Matches the core-threads property set in start.
		assertEquals(3, executor.getCorePoolSize());
		assertTrue(CompletableFuture.supplyAsync(() -> Thread.currentThread().getName(), executor).get().startsWith("executor-thread-"));
	}

	@Test
	void vertxRunsOnConfiguredEventLoops() {
		VertxInternal vertx = (VertxInternal) bean("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c");
		// The hash-suffixed ids are used as they stand.
		EventLoopGroup main = (EventLoopGroup) bean("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0");
		assertSame(vertx.getEventLoopGroup(), main);
		assertSame(vertx.getAcceptorEventLoopGroup(), bean("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d"));
		// Matches event-loops-pool-size set to 2.
		assertEquals(2, ((MultithreadEventLoopGroup) main).executorCount());
	}

	@Test
	void managedExecutorRunsTasksOnTheWorkerPool() throws Exception {
		SmallRyeManagedExecutor executor = (SmallRyeManagedExecutor) bean("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c");
		assertTrue(executor.supplyAsync(() -> Thread.currentThread().getName()).get().startsWith("executor-thread-"));
	}

	@Test
	void securityChecksCoverEachInterceptor() throws Exception {
		// Maps each interceptor class to the check type expected for it.
		Map<Class<?>, Class<?>> checks = Map.of(AuthenticatedInterceptor.class, AuthenticatedCheck.class, RolesAllowedInterceptor.class,
				RolesAllowedCheck.class, PermitAllInterceptor.class, PermitAllCheck.class, DenyAllInterceptor.class, DenyAllCheck.class);
		for (Map.Entry<Class<?>, Class<?>> check : checks.entrySet()) {
			// Each check is looked up by the interceptor's intercept(InvocationContext) method.
			Object found = SecurityCheckRecorder.getStorage().getSecurityCheck(check.getKey().getMethod("intercept", InvocationContext.class));
			assertTrue(check.getValue().isInstance(found), check.getKey() + " has " + found);
		}
	}

	@Test
	void syntheticBeansYieldLiveObjectsOfTheirTypes() throws Exception {
		// Exactly 14 suppliers are expected, so adding a synthetic bean changes this count.
		assertEquals(14, ArcRecorder.supplierMap.size());
		for (Map.Entry<String, Supplier<?>> entry : ArcRecorder.supplierMap.entrySet()) {
			String id = entry.getKey();
			// The id is cut at its last underscore and the remaining underscores become dots. For
			// example, an id starting "io_vertx_core_Vertx_" gives io.vertx.core.Vertx.
			assertTrue(Class.forName(id.substring(0, id.lastIndexOf('_')).replace('_', '.')).isInstance(entry.getValue().get()), id);
		}
		// The command-line arguments from start are exposed as an Object bean.
		assertArrayEquals(new String[] { "--flag" }, (String[]) bean("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707"));
	}

	@Test
	void openApiDocumentIsServedAsYamlOrJson() throws Exception {
		// The test expects an unrecognised format such as xml to be served as YAML.
		HttpResponse<String> yaml = get("/openapi?format=xml", "*/*");
		assertEquals("application/yaml;charset=UTF-8", yaml.headers().firstValue("Content-Type").get());
		assertTrue(yaml.body().contains("title: Generated API"));
		// The format value matches regardless of case: JSON gives JSON.
		assertTrue(get("/openapi?format=JSON", "*/*").body().contains("\"title\" : \"Generated API\""));
		assertTrue(get("/openapi", "application/json").body().contains("\"title\" : \"Generated API\""));
	}

	@Test
	void swaggerUiIsServedUnderItsPath() throws Exception {
		// Without a trailing slash the path redirects to "/swagger-ui/".
		assertEquals("/swagger-ui/", get("/swagger-ui", "*/*").headers().firstValue("Location").get());
		assertTrue(get("/swagger-ui/", "*/*").body().contains("'/openapi'"));
		assertEquals(200, get("/swagger-ui/swagger-ui-bundle.js", "*/*").statusCode());
		// Unknown files under the path give 404.
		assertEquals(404, get("/swagger-ui/nope.js", "*/*").statusCode());
	}
}
