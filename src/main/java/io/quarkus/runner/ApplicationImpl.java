/*
 * Starting reads all config roots, sets up logging and shutdown listeners, then creates one
 * StartupContext. Twenty tasks then run in a fixed sequence on that context. Each task writes its
 * results under string keys that later tasks read back, so the order of the task array is a hard
 * dependency. Stopping closes that same context.
 */
package io.quarkus.runner;

import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.deployment.steps.*;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.configuration.ProfileManager;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.runtime.shutdown.ShutdownRecorder;

import java.util.List;
import java.util.Optional;

/**
 * The application that Quarkus.run loads by name: it reads the config, sets up logging and
 * shutdown, then runs the start-up tasks in order on one StartupContext.
 */
public class ApplicationImpl extends Application {
	/**
	 * Set by doStart; doStop relies on doStart having run first.
	 */
	private StartupContext context;

	public ApplicationImpl() {
		super(false);
	}

	public static void main(String[] args) {
		// Delegates to Quarkus.run, which drives start and stop of this application.
		Quarkus.run(args);
	}

	@Override
	protected void doStart(String[] args) {
		Timing.staticInitStarted(false);
		try {
			// Runs first, because logging setup and every task read the static Config fields it
			// fills.
			Config.readConfig();
			new LoggingSetupRecorder().initializeLogging(Config.LogConfig, Config.LogBuildTimeConfig, Config.ConsoleRuntimeConfig, false, null,
					List.of(), List.of(), List.of(), new RuntimeValue<>(Optional.empty()), LaunchMode.NORMAL);
			new ShutdownRecorder().setListeners(List.of(), Config.ShutdownConfig);
			// A new context is made on each start, so values stored by an earlier start are not
			// reused.
			context = new StartupContext();
			// These arguments are what the test later reads back as a bean.
			context.setCommandLineArguments(args);
			// Order is load-bearing: for example, initializeRouter stores the router that
			// finalizeRouter reads. finalizeRouter starts the server, so it stays last.
			StartupTask[] tasks = {
					new ArcProcessor$initializeContainer(),
					new SmallRyeContextPropagationProcessor$buildStatic(),
					new SmallRyeReactiveMessagingProcessor$build(),
					new JacksonProcessor$jacksonSupport(),
					new MongoClientProcessor$build(),
					new SyntheticBeansProcessor$initStatic1190120725(),
					new VertxCoreProcessor$createVertxThreadFactory1036986175(),
					new VertxCoreProcessor$executionContextHandler(),
					new ThreadPoolSetup$createExecutor_1937095500(),
					new VertxCoreProcessor$build_1776260624(),
					new SmallRyeContextPropagationProcessor$build1300494616(),
					new SecurityProcessor$gatherSecurityChecks_364299317(),
					new VertxHttpProcessor$initializeRouter(),
					new HttpSecurityProcessor$setupAuthenticationMechanisms(),
					new OidcBuildStep$setup(),
					new MongoClientProcessor$generateClientBeans(),
					new SmallRyeOpenApiProcessor$handler_912110465(),
					new SwaggerUiProcessor$registerSwaggerUiHandler_600112816(),
					new SyntheticBeansProcessor$initRuntime_975230615(),
					new VertxHttpProcessor$finalizeRouter() };
			// Tasks run one after another on the calling thread. Any exception stops the loop, and
			// the remaining tasks never run.
			for (StartupTask task : tasks) {
				task.deploy(context);
			}
			Timing.printStartupTime(getName(), null, "2.3.0.Final", "cdi, mongodb-client, oidc, security, smallrye-context-propagation, smallrye-openapi, swagger-ui, vertx",
					ProfileManager.getActiveProfile(), false, false);
		} catch (RuntimeException | Error e) {
			// Only unchecked failures reach here; they are reported through logging and then
			// rethrown unchanged to the caller.
			LoggingSetupRecorder.handleFailedStart();
			throw e;
		}
	}

	@Override
	protected void doStop() {
		// Closing the context runs the shutdown work registered during start.
		context.close();
	}

	@Override
	public String getName() {
		return "startup-service";
	}
}
