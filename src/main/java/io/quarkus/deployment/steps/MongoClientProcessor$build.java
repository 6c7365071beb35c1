package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the Mongo client support supplier as proxykey77: no codec providers, discriminators,
 * listeners, and SSL support kept.
 */
public class MongoClientProcessor$build implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("MongoClientProcessor.build");
		deploy_0(context, new Object[2]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		locals[1] = new ArrayList();
		locals[0] = new MongoClientRecorder();
		context.putValue("proxykey77", ((MongoClientRecorder) locals[0]).mongoClientSupportSupplier((List) locals[1], (List) locals[1], (List) locals[1], (List) locals[1], (List) locals[1], false));
	}
}
