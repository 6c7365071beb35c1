/*
 * Passes the Jackson build-time config root to the recorder and publishes the result in the shared
 * StartupContext for later tasks. It runs fourth in ApplicationImpl's list and needs
 * Config.readConfig to have run already, or the root would still be null.
 */
package io.quarkus.deployment.steps;

import io.quarkus.jackson.runtime.JacksonBuildTimeConfig;
import io.quarkus.jackson.runtime.JacksonRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Stores the Jackson config support supplier as proxykey73.
 */
public class JacksonProcessor$jacksonSupport implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("JacksonProcessor.jacksonSupport");
		// Slot 0 holds the recorder and slot 1 the config root.
		deploy_0(context, new Object[2]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		locals[1] = Config.JacksonBuildTimeConfig;
		locals[0] = new JacksonRecorder();
		context.putValue("proxykey73", ((JacksonRecorder) locals[0]).jacksonConfigSupport((JacksonBuildTimeConfig) locals[1]));
	}
}
