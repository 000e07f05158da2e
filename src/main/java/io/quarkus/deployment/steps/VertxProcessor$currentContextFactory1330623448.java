/*
 * Gets a current-context factory from a new VertxRecorder and stores it under proxykey56 for later
 * tasks. deploy names the step, then runs deploy_0 with an empty parameter array that deploy_0
 * never reads.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

public class VertxProcessor$currentContextFactory1330623448 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxProcessor.currentContextFactory");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] allParameters) {
        VertxRecorder vertxRecorder = new VertxRecorder();
        Object returnValueproxykey56 = vertxRecorder.currentContextFactory();
        startupContext.putValue("proxykey56", returnValueproxykey56);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
