/*
 * Builds two OIDC pieces from the same OidcConfig root and the Vert.x supplier, which an earlier
 * task has placed in the StartupContext. It runs right after the authentication-mechanism task in
 * ApplicationImpl's list.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

/**
 * Stores the token cache supplier as proxykey62 and the tenant config supplier as proxykey64,
 * both on the Vert.x in proxykey53.
 */
public class OidcBuildStep$setup implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("OidcBuildStep.setup");
		deploy_0(context, new Object[3]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		locals[1] = Config.OidcConfig;
		locals[2] = Config.TlsConfig;
		locals[0] = new OidcRecorder();
		// Read once and shared by both calls, so both results are built on the same Vert.x
		// supplier.
		Object vertx = context.getValue("proxykey53");
		// The token cache is built and stored before the tenant setup call. Both calls receive the
		// same OidcConfig instance.
		context.putValue("proxykey62", ((OidcRecorder) locals[0]).setupTokenCache((OidcConfig) locals[1], (Supplier) vertx));
		// Only this call uses the TLS config held in slot 2.
		context.putValue("proxykey64", ((OidcRecorder) locals[0]).setup((OidcConfig) locals[1], (Supplier) vertx, (TlsConfig) locals[2]));
	}
}
