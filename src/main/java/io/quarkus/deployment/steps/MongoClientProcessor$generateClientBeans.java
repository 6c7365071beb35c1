/*
 * Hands the whole Mongo config root and a fixed client name to the recorder, then publishes the
 * result in the StartupContext. It runs after the OIDC task and before the OpenAPI handler task in
 * ApplicationImpl's list. Config.MongodbConfig must have been read by then.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.mongodb.runtime.MongodbConfig;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

/**
 * Creates the default reactive Mongo client through the MongoClients bean and stores its supplier
 * as proxykey95.
 */
public class MongoClientProcessor$generateClientBeans implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("MongoClientProcessor.generateClientBeans");
		deploy_0(context, new Object[2]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		locals[1] = Config.MongodbConfig;
		locals[0] = new MongoClientRecorder();
		// The literal client name "<default>" is passed as it stands, together with the full Mongo
		// config root.
		context.putValue("proxykey95", ((MongoClientRecorder) locals[0]).reactiveMongoClientSupplier("<default>", (MongodbConfig) locals[1]));
	}
}
