/*
 * Configures Vert.x, then forces it to start and stores the start result under proxykey119.
 * configureVertx gets the supplier under proxykey40, launch mode NORMAL, the shutdown context and
 * two empty maps. forceStart then takes the same proxykey40 supplier, read from the context a
 * second time.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build609260703 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] allParameters) {
        VertxRecorder vertxRecorder = new VertxRecorder();
        // Both maps are created empty, and nothing is added to them before they are passed on.
        HashMap messageConsumerConfigurations = new HashMap();
        HashMap codecByClass = new HashMap();
        Object returnValueproxykey40 = startupContext.getValue("proxykey40");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        vertxRecorder.configureVertx((Supplier) returnValueproxykey40, messageConsumerConfigurations, launchMode, (ShutdownContext) shutdownContext, codecByClass);
        // forceStart is called only after configureVertx has returned, so the configuration call
        // always finishes first.
        Object returnValueproxykey119 = vertxRecorder.forceStart((Supplier) startupContext.getValue("proxykey40"));
        startupContext.putValue("proxykey119", returnValueproxykey119);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
