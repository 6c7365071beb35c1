/*
 * Registers static-init supplier beans with ArC. Three values read from the startup context
 * (proxykey116, proxykey73, proxykey77) go into a map under bean identifier strings, and the map
 * is passed to ArcRecorder.initStaticSupplierBeans. Unlike the runtime variant, it builds no
 * suppliers itself and depends only on keys stored by other tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {

	public SyntheticBeansProcessor$initStatic1190120725() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
		deploy_0(context, new Object[3]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		HashMap beans = new HashMap();
		locals[1] = beans;
		Object current = context.getValue("proxykey116");
		((HashMap) locals[1]).put("io_quarkus_smallrye_reactivemessaging_runtime_SmallRyeReactiveMessagingRecorder$SmallRyeReactiveMessagingContext_97d170e1550eee4afc0af065b78cda302a97674c", current);
		current = context.getValue("proxykey73");
		((HashMap) locals[1]).put("io_quarkus_jackson_runtime_JacksonConfigSupport_97d170e1550eee4afc0af065b78cda302a97674c", current);
		current = context.getValue("proxykey77");
		((HashMap) locals[1]).put("io_quarkus_mongodb_runtime_MongoClientSupport_97d170e1550eee4afc0af065b78cda302a97674c", current);
		// Slot 2 aliases the map in slot 1, and the recorder is created only after the map is
		// complete.
		locals[2] = locals[1];
		locals[0] = new ArcRecorder();
		((ArcRecorder) locals[0]).initStaticSupplierBeans((Map) locals[2]);
	}
}
