/*
 * Builds the application's executor. It reads the generated ThreadPoolConfig, the shutdown
 * context, a thread factory and a context handler, and stores the ExecutorRecorder.setupRunTime
 * result under proxykey18. The Vert.x core and Undertow tasks read proxykey18 as their
 * ExecutorService, so this task must run before both.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ThreadPoolSetup$createExecutor2117483448 implements StartupTask {
    
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ThreadPoolSetup.createExecutor");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        io.quarkus.runtime.ThreadPoolConfig threadPoolConfig = io.quarkus.runtime.generated.Config.ThreadPoolConfig;
        io.quarkus.runtime.ExecutorRecorder executorRecorder = new io.quarkus.runtime.ExecutorRecorder(threadPoolConfig);
        Object shutdownContext = startupContext.getValue("io.quarkus.runtime.ShutdownContext");
        // The launch mode is fixed to NORMAL rather than read from configuration. valueOf would
        // throw IllegalArgumentException for a name that is not a LaunchMode constant.
        io.quarkus.runtime.LaunchMode launchMode = io.quarkus.runtime.LaunchMode.valueOf("NORMAL");
        Object threadFactory = startupContext.getValue("proxykey13");
        Object contextHandler = startupContext.getValue("proxykey15");
        startupContext.putValue("proxykey18", executorRecorder.setupRunTime((io.quarkus.runtime.ShutdownContext)shutdownContext, launchMode, (java.util.concurrent.ThreadFactory)threadFactory, (org.jboss.threads.ContextHandler)contextHandler));
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
