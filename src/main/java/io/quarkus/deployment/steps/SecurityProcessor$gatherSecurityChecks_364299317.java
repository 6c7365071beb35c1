/*
 * Registers, at startup, which security check applies to each constructor and intercept method of
 * four security interceptors. deploy names the build step on the context, then passes a shared
 * Object array to deploy_0, which fills its slots with the recorder and the argument arrays. Each
 * check the recorder returns is stored in the StartupContext under a key and later read back by
 * that key. Because of this, every putValue must run before the getValue that reads it. The
 * builder stored under proxykey91 collects all the addMethod entries, and create is called on it
 * last.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class SecurityProcessor$gatherSecurityChecks_364299317 implements StartupTask {
    @Override
    public void deploy(StartupContext context) {
        // Eleven slots are used: slot 0 holds the recorder, slots 1 and 2 hold the role arrays,
        // and slots 3 to 10 hold the parameter-type arrays of the eight registered methods.
        Object[] o = new Object[11];
        context.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        deploy_0(context,o);
    }

    public void deploy_0(StartupContext context, Object[] o) {
        // This single recorder instance serves every call below, including create.
        o[0] = new io.quarkus.security.runtime.SecurityCheckRecorder();
        o[1] = new String[] { "" };
        // proxykey82 and proxykey83 are separate rolesAllowed checks built from equal one-element
        // arrays; 82 is attached to the constructor entry and 83 to intercept.
        context.putValue("proxykey82", ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).rolesAllowed((java.lang.String[])o[1]));
        o[2] = new String[] { "" };
        context.putValue("proxykey83", ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).rolesAllowed((java.lang.String[])o[2]));
        // Each check kind is created twice, once per method of its interceptor. For example,
        // proxykey84 goes to PermitAllInterceptor <init> and proxykey85 to its intercept.
        context.putValue("proxykey84", ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).permitAll());
        context.putValue("proxykey85", ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).permitAll());
        context.putValue("proxykey86", ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).authenticated());
        context.putValue("proxykey87", ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).authenticated());
        context.putValue("proxykey88", ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).denyAll());
        context.putValue("proxykey89", ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).denyAll());
        // The builder must be in the context before the addMethod calls below fetch it by key; all
        // eight entries share this one builder.
        context.putValue("proxykey91", ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).newBuilder());
        // An empty type list identifies the no-argument "<init>" constructor. The one-element list
        // naming InvocationContext identifies intercept(InvocationContext).
        o[3] = new String[] {};
        ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).addMethod((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey91"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", (java.lang.String[])o[3], (io.quarkus.security.spi.runtime.SecurityCheck)context.getValue("proxykey86"));
        o[4] = new String[] { "javax.interceptor.InvocationContext" };
        ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).addMethod((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey91"), "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", (java.lang.String[])o[4], (io.quarkus.security.spi.runtime.SecurityCheck)context.getValue("proxykey87"));
        o[5] = new String[] {};
        ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).addMethod((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey91"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", (java.lang.String[])o[5], (io.quarkus.security.spi.runtime.SecurityCheck)context.getValue("proxykey82"));
        o[6] = new String[] { "javax.interceptor.InvocationContext" };
        ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).addMethod((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey91"), "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", (java.lang.String[])o[6], (io.quarkus.security.spi.runtime.SecurityCheck)context.getValue("proxykey83"));
        o[7] = new String[] {};
        ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).addMethod((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey91"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", (java.lang.String[])o[7], (io.quarkus.security.spi.runtime.SecurityCheck)context.getValue("proxykey84"));
        o[8] = new String[] { "javax.interceptor.InvocationContext" };
        ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).addMethod((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey91"), "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", (java.lang.String[])o[8], (io.quarkus.security.spi.runtime.SecurityCheck)context.getValue("proxykey85"));
        o[9] = new String[] {};
        ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).addMethod((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey91"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", (java.lang.String[])o[9], (io.quarkus.security.spi.runtime.SecurityCheck)context.getValue("proxykey88"));
        // This DenyAllInterceptor intercept entry is the last of the eight, so create runs only
        // after every entry has been added to the builder.
        o[10] = new String[] { "javax.interceptor.InvocationContext" };
        ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).addMethod((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey91"), "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", (java.lang.String[])o[10], (io.quarkus.security.spi.runtime.SecurityCheck)context.getValue("proxykey89"));
        ((io.quarkus.security.runtime.SecurityCheckRecorder)o[0]).create((io.quarkus.runtime.RuntimeValue)context.getValue("proxykey91"));
    }
}
