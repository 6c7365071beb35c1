/*
 * Registers runtime supplier beans with ArC. It first wraps the context values under proxykey68
 * and proxykey69 as suppliers and stores them under proxykey118 and proxykey119. It then gathers
 * those and other context values into a map keyed by bean identifier strings, and hands the map to
 * initRuntimeSupplierBeans. The Vertx and event loop values it reads (proxykey53, 56, 57) are
 * stored by VertxCoreProcessor.build, so that task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime_975230615 implements StartupTask {

	public SyntheticBeansProcessor$initRuntime_975230615() {
	}

	@Override
	public void deploy(StartupContext context) {
		context.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
		// Three slots: 0 holds the recorder, 1 the bean map, and 2 the same map as passed to the
		// recorder.
		deploy_0(context, new Object[3]);
	}

	public void deploy_0(StartupContext context, Object[] locals) {
		ArcRecorder recorder = new ArcRecorder();
		locals[0] = recorder;
		Object current = context.getValue("proxykey68");
		// Must be stored before the map below reads proxykey118 back, or that Router entry would
		// not hold this supplier.
		context.putValue("proxykey118",
				recorder.createSupplier((RuntimeValue) current));
		current = context.getValue("proxykey69");
		context.putValue("proxykey119",
				recorder.createSupplier((RuntimeValue) current));
		HashMap beans = new HashMap();
		locals[1] = beans;
		current = context.getValue("proxykey57");
		((HashMap) locals[1]).put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", current);
		current = context.getValue("proxykey95");
		((HashMap) locals[1]).put("io_quarkus_mongodb_reactive_ReactiveMongoClient_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", current);
		current = context.getValue("proxykey53");
		((HashMap) locals[1]).put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", current);
		// Takes the supplier built from proxykey69 above, so both createSupplier calls must stay
		// ahead of the map filling.
		current = context.getValue("proxykey119");
		((HashMap) locals[1]).put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", current);
		current = context.getValue("proxykey55");
		((HashMap) locals[1]).put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", current);
		current = context.getValue("proxykey118");
		((HashMap) locals[1]).put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", current);
		current = context.getValue("proxykey38");
		((HashMap) locals[1]).put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", current);
		// The raw command-line arguments sit in the context under their own name, not a proxy key.
		current = context.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
		((HashMap) locals[1]).put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", current);
		current = context.getValue("proxykey56");
		((HashMap) locals[1]).put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", current);
		current = context.getValue("proxykey64");
		((HashMap) locals[1]).put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", current);
		current = context.getValue("proxykey62");
		((HashMap) locals[1]).put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", current);
		locals[2] = locals[1];
		((ArcRecorder) locals[0]).initRuntimeSupplierBeans((Map) locals[2]);
	}
}
