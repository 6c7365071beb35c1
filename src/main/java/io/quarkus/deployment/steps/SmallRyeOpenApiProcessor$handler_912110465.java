/*
 * Builds the OpenAPI handler at startup from two config objects and publishes it in the context
 * under proxykey79.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeOpenApiProcessor$handler_912110465 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] o = new Object[3];
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context,o);
    }

    public void deploy_0(StartupContext context, Object[] o) {
        // The config slots are filled before the recorder in slot 0. The handler gets slot 1 as
        // OpenApiRuntimeConfig, slot 2 as HttpConfiguration, and null as its third argument.
        o[1] = io.quarkus.runtime.generated.Config.OpenApiRuntimeConfig;
        o[2] = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        o[0] = new io.quarkus.smallrye.openapi.runtime.OpenApiRecorder();
        context.putValue("proxykey79", ((io.quarkus.smallrye.openapi.runtime.OpenApiRecorder)o[0]).handler((io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig)o[1], (io.quarkus.vertx.http.runtime.HttpConfiguration)o[2], null));
    }
}
