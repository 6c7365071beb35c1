package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.reactivemessaging.runtime.SmallRyeReactiveMessagingRecorder;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores the messaging context supplier as proxykey116; the application declares no mediators,
 * workers, emitters or channels, so all four lists are empty.
 */
public class SmallRyeReactiveMessagingProcessor$build implements StartupTask {

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SmallRyeReactiveMessagingProcessor.build");
		deploy_0(context, new Object[2]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		locals[1] = new ArrayList();
		locals[0] = new SmallRyeReactiveMessagingRecorder();
		context.putValue("proxykey116", ((SmallRyeReactiveMessagingRecorder) locals[0]).createContext((List) locals[1], (List) locals[1], (List) locals[1], (List) locals[1]));
	}
}
