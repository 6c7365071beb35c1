/*
 * Runs once in ApplicationImpl's task loop, after the router task and before the OIDC task. The
 * recorder's result goes into the shared StartupContext, and later tasks read it by key. It reads
 * Config.HttpBuildTimeConfig, which Config.readConfig fills before any task runs; called earlier,
 * it would pass null.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

/**
 * Stores the basic authentication mechanism supplier as proxykey38.
 */
public class HttpSecurityProcessor$setupAuthenticationMechanisms implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
		// Two slots: index 0 holds the recorder and index 1 the config root.
		deploy_0(context, new Object[2]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		locals[1] = Config.HttpBuildTimeConfig;
		locals[0] = new HttpSecurityRecorder();
		// The stored value replaces any earlier value under the same key.
		context.putValue("proxykey38", ((HttpSecurityRecorder) locals[0]).setupBasicAuth((HttpBuildTimeConfig) locals[1]));
	}
}
