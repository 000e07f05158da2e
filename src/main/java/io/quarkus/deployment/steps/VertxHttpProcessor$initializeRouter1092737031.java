/*
 * Registers HTTP routes on the router stored under proxykey83: a security check path, two pairs of
 * metrics routes and seven health endpoints. Each registration builds a BasicRoute with a path and
 * sometimes a customizer from the context, picks a handler and a HandlerType by name, then calls
 * VertxHttpRecorder.addRoute with the router. Because it reads proxykey83, preinitializeRouter
 * must have run first. The metrics handlers and customizers (proxykey67 to proxykey88) must also
 * already be in the context, while the health handlers are created here.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeIndividualHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Consumer;

public class VertxHttpProcessor$initializeRouter1092737031 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    /**
     * The recorder is local to this call, so routes reach the router only through the RuntimeValue
     * passed to each addRoute.
     */
    public void deploy_0(StartupContext startupContext, Object[] allParameters) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue<HttpConfiguration> httpConfigurationRuntimeValue = new RuntimeValue<HttpConfiguration>(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, httpConfigurationRuntimeValue);
        BasicRoute securityCheckRoute = new BasicRoute();
        securityCheckRoute.setPath("/j_security_check");
        // The router is fetched again before every addRoute call, always under proxykey83, so
        // every route lands on the same router value.
        Object router1 = startupContext.getValue("proxykey83");
        Object returnValueproxykey67 = startupContext.getValue("proxykey67");
        // HandlerType is resolved by name; valueOf throws IllegalArgumentException for a name with
        // no matching constant, and each route picks its own type.
        HandlerType handlerType1 = HandlerType.valueOf("NORMAL");
        // The security check route gets no customizer.
        vertxHttpRecorder.addRoute((RuntimeValue) router1, securityCheckRoute, (Handler) returnValueproxykey67, handlerType1);
        BasicRoute metricsRoute = new BasicRoute();
        metricsRoute.setPath("/metrics");
        Object returnValueproxykey71 = startupContext.getValue("proxykey71");
        // The customizer is a Consumer taken from the context, and this cast is the only check of
        // its type.
        metricsRoute.setCustomizer((Consumer) returnValueproxykey71);
        Object router2 = startupContext.getValue("proxykey83");
        Object returnValueproxykey73 = startupContext.getValue("proxykey73");
        HandlerType handlerType2 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) router2, metricsRoute, (Handler) returnValueproxykey73, handlerType2);
        BasicRoute metricsWildcardRoute = new BasicRoute();
        metricsWildcardRoute.setPath("/metrics/*");
        Object returnValueproxykey77 = startupContext.getValue("proxykey77");
        metricsWildcardRoute.setCustomizer((Consumer) returnValueproxykey77);
        Object router3 = startupContext.getValue("proxykey83");
        Object returnValueproxykey78 = startupContext.getValue("proxykey78");
        HandlerType handlerType3 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) router3, metricsWildcardRoute, (Handler) returnValueproxykey78, handlerType3);
        // The /metrics path is added a second time with a different customizer (proxykey79),
        // handler and handler type, so both registrations reach the router.
        BasicRoute metricsRoute2 = new BasicRoute();
        metricsRoute2.setPath("/metrics");
        Object returnValueproxykey79 = startupContext.getValue("proxykey79");
        metricsRoute2.setCustomizer((Consumer) returnValueproxykey79);
        Object router4 = startupContext.getValue("proxykey83");
        Object returnValueproxykey81 = startupContext.getValue("proxykey81");
        HandlerType handlerType4 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) router4, metricsRoute2, (Handler) returnValueproxykey81, handlerType4);
        BasicRoute metricsWildcardRoute2 = new BasicRoute();
        metricsWildcardRoute2.setPath("/metrics/*");
        Object returnValueproxykey87 = startupContext.getValue("proxykey87");
        metricsWildcardRoute2.setCustomizer((Consumer) returnValueproxykey87);
        Object router5 = startupContext.getValue("proxykey83");
        Object returnValueproxykey88 = startupContext.getValue("proxykey88");
        HandlerType handlerType5 = HandlerType.valueOf("NORMAL");
        vertxHttpRecorder.addRoute((RuntimeValue) router5, metricsWildcardRoute2, (Handler) returnValueproxykey88, handlerType5);
        // Health routes differ from the metrics ones: their handlers are new instances created in
        // this method rather than context values, none has a customizer, and all seven use
        // BLOCKING.
        BasicRoute healthRoute = new BasicRoute();
        healthRoute.setPath("/health");
        SmallRyeHealthHandler healthHandler = new SmallRyeHealthHandler();
        Object router6 = startupContext.getValue("proxykey83");
        HandlerType handlerType6 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) router6, healthRoute, healthHandler, handlerType6);
        BasicRoute livenessRoute = new BasicRoute();
        livenessRoute.setPath("/health/live");
        SmallRyeLivenessHandler livenessHandler = new SmallRyeLivenessHandler();
        Object router7 = startupContext.getValue("proxykey83");
        HandlerType handlerType7 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) router7, livenessRoute, livenessHandler, handlerType7);
        BasicRoute readinessRoute = new BasicRoute();
        readinessRoute.setPath("/health/ready");
        SmallRyeReadinessHandler readinessHandler = new SmallRyeReadinessHandler();
        Object router8 = startupContext.getValue("proxykey83");
        HandlerType handlerType8 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) router8, readinessRoute, readinessHandler, handlerType8);
        BasicRoute healthGroupRoute = new BasicRoute();
        healthGroupRoute.setPath("/health/group");
        SmallRyeHealthGroupHandler healthGroupHandler = new SmallRyeHealthGroupHandler();
        Object router9 = startupContext.getValue("proxykey83");
        HandlerType handlerType9 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) router9, healthGroupRoute, healthGroupHandler, handlerType9);
        BasicRoute individualHealthGroupRoute = new BasicRoute();
        individualHealthGroupRoute.setPath("/health/group/*");
        SmallRyeIndividualHealthGroupHandler individualHealthGroupHandler = new SmallRyeIndividualHealthGroupHandler();
        Object router10 = startupContext.getValue("proxykey83");
        HandlerType handlerType10 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) router10, individualHealthGroupRoute, individualHealthGroupHandler, handlerType10);
        BasicRoute wellnessRoute = new BasicRoute();
        wellnessRoute.setPath("/health/well");
        SmallRyeWellnessHandler wellnessHandler = new SmallRyeWellnessHandler();
        Object router11 = startupContext.getValue("proxykey83");
        HandlerType handlerType11 = HandlerType.valueOf("BLOCKING");
        vertxHttpRecorder.addRoute((RuntimeValue) router11, wellnessRoute, wellnessHandler, handlerType11);
        BasicRoute startupRoute = new BasicRoute();
        startupRoute.setPath("/health/started");
        SmallRyeStartupHandler startupHandler = new SmallRyeStartupHandler();
        Object router12 = startupContext.getValue("proxykey83");
        HandlerType handlerType12 = HandlerType.valueOf("BLOCKING");
        // This is the last registration. The task stores nothing in the context, so its only
        // effect is on the router under proxykey83.
        vertxHttpRecorder.addRoute((RuntimeValue) router12, startupRoute, startupHandler, handlerType12);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
