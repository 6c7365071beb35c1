/*
 * Creates the Vert.x thread factory for NORMAL launch mode and stores it under "proxykey29", where
 * ThreadPoolSetup.createExecutor reads it, so this task must run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;

public class VertxCoreProcessor$createVertxThreadFactory1036986175 implements StartupTask {

	public VertxCoreProcessor$createVertxThreadFactory1036986175() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxCoreProcessor.createVertxThreadFactory");
		// locals needs only one slot, which holds the recorder.
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		VertxCoreRecorder recorder = new VertxCoreRecorder();
		locals[0] = recorder;
		LaunchMode launchMode = LaunchMode.NORMAL;
		context.putValue("proxykey29",
				recorder.createThreadFactory(launchMode));
	}
}
