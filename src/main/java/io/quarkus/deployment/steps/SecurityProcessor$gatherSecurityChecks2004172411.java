/*
 * Builds the table of security checks that Quarkus applies to its own security interceptor
 * classes. Seven check objects are created from SecurityCheckRecorder, and each is published in
 * the startup context under its own key. A builder is published next, and each addMethod call
 * reads the builder and one check back from the context, binding the check to a class, a method
 * name and a parameter type list. The final create call hands the filled builder over, so every
 * addMethod has to come before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.spi.runtime.SecurityCheck;

public class SecurityProcessor$gatherSecurityChecks2004172411 implements StartupTask {

    public SecurityProcessor$gatherSecurityChecks2004172411() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SecurityProcessor.gatherSecurityChecks");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        SecurityCheckRecorder securityCheckRecorder = new SecurityCheckRecorder();
        // permitAll, authenticated and denyAll are each created twice, giving separate objects for
        // an interceptor's constructor entry and its intercept entry. For example, proxykey109
        // goes to PermitAllInterceptor <init> and proxykey110 to its intercept method.
        Object permitAllCheck1 = securityCheckRecorder.permitAll();
        startupContext.putValue("proxykey109", permitAllCheck1);
        Object permitAllCheck2 = securityCheckRecorder.permitAll();
        startupContext.putValue("proxykey110", permitAllCheck2);
        Object authenticatedCheck1 = securityCheckRecorder.authenticated();
        startupContext.putValue("proxykey111", authenticatedCheck1);
        Object authenticatedCheck2 = securityCheckRecorder.authenticated();
        startupContext.putValue("proxykey112", authenticatedCheck2);
        Object denyAllCheck1 = securityCheckRecorder.denyAll();
        startupContext.putValue("proxykey113", denyAllCheck1);
        Object denyAllCheck2 = securityCheckRecorder.denyAll();
        startupContext.putValue("proxykey114", denyAllCheck2);
        String[] roles = {""};
        // Only one roles-allowed check is created. It is stored under proxykey115 and shared by
        // both RolesAllowedInterceptor entries.
        Object rolesAllowedCheck = securityCheckRecorder.rolesAllowed(roles);
        startupContext.putValue("proxykey115", rolesAllowedCheck);
        Object checksBuilder = securityCheckRecorder.newBuilder();
        startupContext.putValue("proxykey117", checksBuilder);
        String[] parameterTypes1 = {"javax.interceptor.InvocationContext"};
        // The builder is read back from the context on every call rather than held in a local, so
        // all eight additions go to the same object stored under proxykey117.
        Object builder1 = startupContext.getValue("proxykey117");
        Object check1 = startupContext.getValue("proxykey110");
        securityCheckRecorder.addMethod((RuntimeValue) builder1, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "intercept", parameterTypes1, (SecurityCheck) check1);
        String[] parameterTypes2 = {};
        Object builder2 = startupContext.getValue("proxykey117");
        Object check2 = startupContext.getValue("proxykey111");
        // <init> is the JVM name for a constructor, and the empty parameter array selects the
        // no-argument constructor.
        securityCheckRecorder.addMethod((RuntimeValue) builder2, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "<init>", parameterTypes2, (SecurityCheck) check2);
        String[] parameterTypes3 = {"javax.interceptor.InvocationContext"};
        Object builder3 = startupContext.getValue("proxykey117");
        Object check3 = startupContext.getValue("proxykey115");
        securityCheckRecorder.addMethod((RuntimeValue) builder3, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "intercept", parameterTypes3, (SecurityCheck) check3);
        String[] parameterTypes4 = {"javax.interceptor.InvocationContext"};
        Object builder4 = startupContext.getValue("proxykey117");
        Object check4 = startupContext.getValue("proxykey112");
        securityCheckRecorder.addMethod((RuntimeValue) builder4, "io.quarkus.security.runtime.interceptor.AuthenticatedInterceptor", "intercept", parameterTypes4, (SecurityCheck) check4);
        String[] parameterTypes5 = {};
        Object builder5 = startupContext.getValue("proxykey117");
        Object check5 = startupContext.getValue("proxykey115");
        securityCheckRecorder.addMethod((RuntimeValue) builder5, "io.quarkus.security.runtime.interceptor.RolesAllowedInterceptor", "<init>", parameterTypes5, (SecurityCheck) check5);
        String[] parameterTypes6 = {};
        Object builder6 = startupContext.getValue("proxykey117");
        Object check6 = startupContext.getValue("proxykey113");
        securityCheckRecorder.addMethod((RuntimeValue) builder6, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "<init>", parameterTypes6, (SecurityCheck) check6);
        String[] parameterTypes7 = {"javax.interceptor.InvocationContext"};
        Object builder7 = startupContext.getValue("proxykey117");
        Object check7 = startupContext.getValue("proxykey114");
        securityCheckRecorder.addMethod((RuntimeValue) builder7, "io.quarkus.security.runtime.interceptor.DenyAllInterceptor", "intercept", parameterTypes7, (SecurityCheck) check7);
        String[] parameterTypes8 = {};
        Object builder8 = startupContext.getValue("proxykey117");
        Object check8 = startupContext.getValue("proxykey109");
        securityCheckRecorder.addMethod((RuntimeValue) builder8, "io.quarkus.security.runtime.interceptor.PermitAllInterceptor", "<init>", parameterTypes8, (SecurityCheck) check8);
        // create receives the builder after all eight additions, so each of the four interceptors
        // has a check for both its constructor and its intercept(InvocationContext) method.
        securityCheckRecorder.create((RuntimeValue) startupContext.getValue("proxykey117"));
    }

    public Object[] $quarkus$createArray() {
        Object[] args = {};
        return args;
    }
}
