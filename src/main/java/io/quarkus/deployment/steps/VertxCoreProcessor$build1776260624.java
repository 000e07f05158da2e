/*
 * Creates the Vert.x instance. It puts the metrics options from proxykey34 into a one-element
 * customizer list and fixes the launch mode to NORMAL. These go to configureVertx along with the
 * generated VertxConfiguration, the shutdown context and the proxykey18 executor. The result and
 * the main and boss event-loop suppliers are stored under proxykey40, 41 and 42, which the runtime
 * synthetic-bean task registers as beans.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class VertxCoreProcessor$build1776260624 implements StartupTask {
    
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        io.quarkus.vertx.core.runtime.VertxCoreRecorder vertxCoreRecorder = new io.quarkus.vertx.core.runtime.VertxCoreRecorder();
        io.quarkus.vertx.core.runtime.config.VertxConfiguration vertxConfiguration = io.quarkus.runtime.generated.Config.VertxConfiguration;
        // Sized for exactly the one customizer added next.
        java.util.ArrayList customizers = new ArrayList<>(1);
        Object metricsOptions = startupContext.getValue("proxykey34");
        customizers.add(metricsOptions);
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object executor = startupContext.getValue("proxykey18");
        startupContext.putValue("proxykey40", vertxCoreRecorder.configureVertx(vertxConfiguration, launchMode, (io.quarkus.runtime.ShutdownContext)shutdownContext, customizers, (java.util.concurrent.ExecutorService)executor));
        // Taken from the same recorder instance after configureVertx has run.
        startupContext.putValue("proxykey41", vertxCoreRecorder.mainSupplier());
        startupContext.putValue("proxykey42", vertxCoreRecorder.bossSupplier());
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
