package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

/**
 * Routes the OpenAPI handler (proxykey79) and the Swagger UI handler (proxykey41) on the router in
 * proxykey68, makes that router the server's root and starts the HTTP server. It must run last.
 */
public class VertxHttpProcessor$finalizeRouter implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
		deploy_0(context, new Object[2]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		VertxHttpRecorder recorder = new VertxHttpRecorder();
		locals[0] = recorder;
		RuntimeValue router = (RuntimeValue) context.getValue("proxykey68");
		// the OpenAPI handler reads the document from Arc, so it may not run on an event loop
		recorder.addRoute(router, new BasicRoute("/openapi"), (Handler) context.getValue("proxykey79"), HandlerType.BLOCKING);
		recorder.addRoute(router, new BasicRoute("/swagger-ui*"), (Handler) context.getValue("proxykey41"), HandlerType.NORMAL);
		Supplier vertx = (Supplier) context.getValue("proxykey53");
		recorder.finalizeRouter(null, null, new ArrayList<>(), vertx, null, Optional.empty(), router, (RuntimeValue) context.getValue("proxykey69"), "/",
				LaunchMode.NORMAL, false, null, Config.HttpConfiguration_2, recorder.createGracefulShutdownHandler(), Config.ShutdownConfig,
				(Executor) context.getValue("proxykey49"));
		locals[1] = new VertxCoreRecorder().calculateEventLoopThreads(Config.VertxConfiguration);
		try {
			recorder.startServer(vertx, (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext"), Config.HttpBuildTimeConfig,
					Config.HttpConfiguration_2, LaunchMode.NORMAL, false, true, (Supplier) locals[1], List.of(), false);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
