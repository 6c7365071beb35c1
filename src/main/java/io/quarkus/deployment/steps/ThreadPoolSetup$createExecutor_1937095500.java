/*
 * Creates the runtime executor from Config.ThreadPoolConfig and stores it under "proxykey49",
 * where VertxCoreProcessor.build reads it as its ExecutorService. It reads the thread factory
 * under "proxykey29", stored by VertxCoreProcessor.createVertxThreadFactory, and a context handler
 * under "proxykey31". It must therefore run after those tasks and before the Vert.x build.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.ThreadPoolConfig;
import io.quarkus.runtime.generated.Config;

import java.util.concurrent.ThreadFactory;

import org.jboss.threads.ContextHandler;

public class ThreadPoolSetup$createExecutor_1937095500 implements StartupTask {

	public ThreadPoolSetup$createExecutor_1937095500() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
		deploy_0(context, new Object[2]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		ThreadPoolConfig config = Config.ThreadPoolConfig;
		locals[1] = config;
		ExecutorRecorder recorder = new ExecutorRecorder();
		locals[0] = recorder;
		// Context values stay untyped until the call; a value of another type fails there with
		// ClassCastException.
		Object shutdownContext = context.getValue("io.quarkus.runtime.ShutdownContext");
		// The launch mode is fixed to NORMAL.
		LaunchMode launchMode = LaunchMode.NORMAL;
		Object threadFactory = context.getValue("proxykey29");
		Object contextHandler = context.getValue("proxykey31");
		context.putValue("proxykey49",
				((ExecutorRecorder) locals[0]).setupRunTime((ShutdownContext) shutdownContext, (ThreadPoolConfig) locals[1], launchMode, (ThreadFactory) threadFactory, (ContextHandler) contextHandler));
	}
}
