/*
 * Sets up context propagation at startup. The recorder is configured with the executor stored
 * under proxykey49 and the shutdown context, and is then asked for a managed executor built on
 * that same executor, which it stores under proxykey55. An earlier task must already have put
 * proxykey49.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        Object[] o = new Object[1];
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context,o);
    }

    public void deploy_0(StartupContext context, Object[] o) {
        // configureRuntime must run before initializeManagedExecutor, and both read the same
        // proxykey49 value.
        o[0] = new io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder();
        ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder)o[0]).configureRuntime((java.util.concurrent.ExecutorService)context.getValue("proxykey49"), (io.quarkus.runtime.ShutdownContext)context.getValue("io.quarkus.runtime.ShutdownContext"));
        context.putValue("proxykey55", ((io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder)o[0]).initializeManagedExecutor((java.util.concurrent.ExecutorService)context.getValue("proxykey49")));
    }
}
