/*
 * Asks the Vert.x core recorder for its execution-context handler and stores it in the
 * StartupContext. It must run before ThreadPoolSetup's executor task, which follows it directly in
 * ApplicationImpl's list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

/**
 * Stores the execution context handler as proxykey31, which ThreadPoolSetup.createExecutor reads.
 */
public class VertxCoreProcessor$executionContextHandler implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxCoreProcessor.executionContextHandler");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		locals[0] = new VertxCoreRecorder();
		// The recorder is created fresh and takes no config, so the handler does not depend on
		// Config.
		context.putValue("proxykey31", ((VertxCoreRecorder) locals[0]).executionContextHandler());
	}
}
