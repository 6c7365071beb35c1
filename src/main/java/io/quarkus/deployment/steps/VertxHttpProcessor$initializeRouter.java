package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

/**
 * Creates the router on the Vert.x in proxykey53 and stores it as proxykey68, and its Mutiny
 * wrapper as proxykey69.
 */
public class VertxHttpProcessor$initializeRouter implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		locals[0] = new VertxHttpRecorder();
		Object vertx = context.getValue("proxykey53");
		context.putValue("proxykey68", ((VertxHttpRecorder) locals[0]).initializeRouter((Supplier) vertx));
		Object router = context.getValue("proxykey68");
		context.putValue("proxykey69", ((VertxHttpRecorder) locals[0]).createMutinyRouter((RuntimeValue) router));
	}
}
