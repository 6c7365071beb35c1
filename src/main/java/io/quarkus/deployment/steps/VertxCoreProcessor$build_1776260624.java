/*
 * Builds the Vert.x instance from Config.VertxConfiguration and publishes three results: the Vertx
 * under proxykey53, and the main and boss suppliers under proxykey56 and proxykey57.
 * SyntheticBeansProcessor.initRuntime reads all three as bean values. The build needs the executor
 * stored under proxykey49 by ThreadPoolSetup.createExecutor, so it runs after that task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public class VertxCoreProcessor$build_1776260624 implements StartupTask {

	public VertxCoreProcessor$build_1776260624() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("VertxCoreProcessor.build");
		deploy_0(context, new Object[4]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		VertxConfiguration vertxConfiguration = Config.VertxConfiguration;
		locals[1] = vertxConfiguration;
		// An empty list, aliased in slots 2 and 3, that configureVertx receives as its close-task
		// list.
		ArrayList closeTasks = new ArrayList();
		locals[2] = closeTasks;
		locals[3] = locals[2];
		VertxCoreRecorder recorder = new VertxCoreRecorder();
		locals[0] = recorder;
		LaunchMode launchMode = LaunchMode.NORMAL;
		Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
		Object executor = context.getValue("proxykey49");
		context.putValue("proxykey53",
				recorder.configureVertx((VertxConfiguration) locals[1], launchMode, (ShutdownContext) shutdownContext, (List) locals[3], (ExecutorService) executor));
		context.putValue("proxykey56",
				recorder.mainSupplier());
		context.putValue("proxykey57",
				recorder.bossSupplier());
	}
}
