/*
 * Starts the HTTP server by building a recorder from the static HTTP config and calling
 * startServer. It passes the supplier under proxykey40, the shutdown context, launch mode NORMAL,
 * the supplier under proxykey28 and an empty list, so those context keys must be filled before
 * this task runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.openSocket");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] allParameters) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue<HttpConfiguration> httpConfigurationRuntimeValue = new RuntimeValue<HttpConfiguration>(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, httpConfigurationRuntimeValue);
        // The list stays empty; it is created fresh, so startServer never receives null for it.
        List emptyList = new ArrayList();
        Object returnValueproxykey40 = startupContext.getValue("proxykey40");
        // The shutdown context is stored under its class name instead of a proxykey, and it must
        // be present before this task runs.
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        Object returnValueproxykey28 = startupContext.getValue("proxykey28");
        // The three booleans are passed positionally (false, true, false), so their order must
        // follow the startServer signature.
        try {
            vertxHttpRecorder.startServer((Supplier) returnValueproxykey40, (ShutdownContext) shutdownContext, launchMode, false, true, (Supplier) returnValueproxykey28, emptyList, false);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
