/*
 * Creates the HTTP router and a Mutiny router and stores them under proxykey83 and proxykey84.
 * initializeRouter and finalizeRouter read both keys later, so this task must run before them. The
 * router is built from the supplier under proxykey40.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] allParameters) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue<HttpConfiguration> httpConfigurationRuntimeValue = new RuntimeValue<HttpConfiguration>(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, httpConfigurationRuntimeValue);
        Object returnValueproxykey40 = startupContext.getValue("proxykey40");
        Object returnValueproxykey83 = vertxHttpRecorder.initializeRouter((Supplier) returnValueproxykey40);
        startupContext.putValue("proxykey83", returnValueproxykey83);
        // The router is read back from the context rather than reused from the local variable,
        // then cast to RuntimeValue. This requires the recorder's initializeRouter result to be a
        // RuntimeValue, or the cast throws ClassCastException.
        RuntimeValue router = (RuntimeValue) startupContext.getValue("proxykey83");
        Object returnValueproxykey84 = vertxHttpRecorder.createMutinyRouter(router);
        // createMutinyRouter gets the router put just above, so proxykey84 is derived from
        // proxykey83 and must be created after it.
        startupContext.putValue("proxykey84", returnValueproxykey84);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
