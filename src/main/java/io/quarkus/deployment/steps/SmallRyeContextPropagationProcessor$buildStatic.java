/*
 * Finds every ThreadContextProvider and ContextManagerExtension through ServiceLoader and hands
 * both lists to the recorder's static-init step. Nothing is stored in the StartupContext; the
 * effect lives in the recorder. It runs second in ApplicationImpl's list, right after the
 * container starts.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;

import org.eclipse.microprofile.context.spi.ContextManagerExtension;
import org.eclipse.microprofile.context.spi.ThreadContextProvider;

/**
 * Starts the context manager's builder with the discovered providers and extensions; the
 * SmallRyeContextPropagationProcessor.build task finishes it.
 */
public class SmallRyeContextPropagationProcessor$buildStatic implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.buildStatic");
		// Slot 0 holds the recorder, slot 1 the providers and slot 2 the extensions.
		deploy_0(context, new Object[3]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		List<ThreadContextProvider> providers = new ArrayList<>();
		// ServiceLoader.load(Class) uses the thread's context class loader. The list keeps
		// discovery order and is simply empty when no provider is registered.
		ServiceLoader.load(ThreadContextProvider.class).forEach(providers::add);
		locals[1] = providers;
		List<ContextManagerExtension> extensions = new ArrayList<>();
		ServiceLoader.load(ContextManagerExtension.class).forEach(extensions::add);
		locals[2] = extensions;
		// The result of configureStaticInit is discarded.
		locals[0] = new SmallRyeContextPropagationRecorder();
		((SmallRyeContextPropagationRecorder) locals[0]).configureStaticInit((List) locals[1], (List) locals[2]);
	}
}
