package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

/**
 * Starts the Arc container, which Arc.shutdown stops at shutdown, and stores it as proxykey1.
 * Every task that looks up a bean must run after it.
 */
public class ArcProcessor$initializeContainer implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("ArcProcessor.initializeContainer");
		deploy_0(context, new Object[1]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		locals[0] = new ArcRecorder();
		Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
		try {
			context.putValue("proxykey1", ((ArcRecorder) locals[0]).getContainer((ShutdownContext) shutdownContext));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
