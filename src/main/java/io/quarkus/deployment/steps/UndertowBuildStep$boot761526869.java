/*
 * Starts Undertow. It wraps the generated HttpConfiguration in a RuntimeValue for the recorder and
 * sets up security on the deployment manager under proxykey281. It then calls startUndertow with
 * the shutdown context, the proxykey18 executor and the servlet runtime config, and stores the
 * result under proxykey283. The thread-pool task must already have stored proxykey18.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;

public class UndertowBuildStep$boot761526869 implements StartupTask {
    
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("UndertowBuildStep.boot");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        io.quarkus.vertx.http.runtime.HttpConfiguration httpConfiguration = io.quarkus.runtime.generated.Config.HttpConfiguration_2;
        io.quarkus.runtime.RuntimeValue httpConfigurationValue = new io.quarkus.runtime.RuntimeValue(httpConfiguration);
        io.quarkus.undertow.runtime.UndertowDeploymentRecorder undertowDeploymentRecorder = new io.quarkus.undertow.runtime.UndertowDeploymentRecorder(httpConfigurationValue);
        // Security is set up on the same deployment manager that is fetched again below and passed
        // to startUndertow, so this call comes before the start.
        undertowDeploymentRecorder.setupSecurity((io.undertow.servlet.api.DeploymentManager)startupContext.getValue("proxykey281"));
        // An empty list is passed to startUndertow, and nothing is added to it here.
        java.util.List list = new ArrayList<>();
        io.quarkus.undertow.runtime.ServletRuntimeConfig servletRuntimeConfig = io.quarkus.runtime.generated.Config.ServletRuntimeConfig_2;
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        Object executor = startupContext.getValue("proxykey18");
        Object deploymentManager = startupContext.getValue("proxykey281");
        try {
            startupContext.putValue("proxykey283", undertowDeploymentRecorder.startUndertow((io.quarkus.runtime.ShutdownContext)shutdownContext, (java.util.concurrent.ExecutorService)executor, (io.undertow.servlet.api.DeploymentManager)deploymentManager, list, servletRuntimeConfig));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
