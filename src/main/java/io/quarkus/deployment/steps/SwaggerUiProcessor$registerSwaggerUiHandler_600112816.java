/*
 * Builds the Swagger UI handler at startup from Config.SwaggerUiRuntimeConfig_2, serving files
 * under "META-INF/swagger-ui-files" at "/swagger-ui", and stores it in the startup context under
 * "proxykey41" for later tasks to read.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;

public class SwaggerUiProcessor$registerSwaggerUiHandler_600112816 implements StartupTask {

	public SwaggerUiProcessor$registerSwaggerUiHandler_600112816() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
		// locals needs two slots: index 0 holds the recorder and index 1 the config passed to
		// handler.
		deploy_0(context, new Object[2]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		SwaggerUiRuntimeConfig config = Config.SwaggerUiRuntimeConfig_2;
		locals[1] = config;
		SwaggerUiRecorder recorder = new SwaggerUiRecorder();
		locals[0] = recorder;
		context.putValue("proxykey41",
				recorder.handler("META-INF/swagger-ui-files", "/swagger-ui", (SwaggerUiRuntimeConfig) locals[1]));
	}
}
