/*
 * Sets up SmallRye context propagation at startup. It reads an ExecutorService stored under
 * proxykey18 and the ShutdownContext stored under its class name, then configures the runtime with
 * both. It then wraps the same executor into a managed executor, published under proxykey38.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    public SmallRyeContextPropagationProcessor$build1300494616() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        SmallRyeContextPropagationRecorder smallRyeContextPropagationRecorder = new SmallRyeContextPropagationRecorder();
        Object executorService = startupContext.getValue("proxykey18");
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // configureRuntime runs before initializeManagedExecutor, and both receive the executor
        // from proxykey18, so the task that stores that executor must deploy first.
        smallRyeContextPropagationRecorder.configureRuntime((ExecutorService) executorService, (ShutdownContext) shutdownContext);
        Object managedExecutor = smallRyeContextPropagationRecorder.initializeManagedExecutor((ExecutorService) startupContext.getValue("proxykey18"));
        startupContext.putValue("proxykey38", managedExecutor);
    }

    public Object[] $quarkus$createArray() {
        Object[] args = {};
        return args;
    }
}
