/*
 * Builds the HTTP request body handler at startup and publishes it in the shared StartupContext
 * under key proxykey86, where later tasks can read it with getValue. deploy names the step, then
 * calls deploy_0, which builds a VertxHttpRecorder from the static HTTP build-time and runtime
 * config and asks it for the handler.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1176441513 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] allParameters) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue<HttpConfiguration> httpConfigurationRuntimeValue = new RuntimeValue<HttpConfiguration>(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, httpConfigurationRuntimeValue);
        Object returnValueproxykey86 = vertxHttpRecorder.createBodyHandler();
        // Nothing else in this task uses the handler, so storing it is the task's only effect.
        startupContext.putValue("proxykey86", returnValueproxykey86);
    }

    /**
     * Always returns a new empty array, so deploy_0 receives no parameters and never reads them.
     */
    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
