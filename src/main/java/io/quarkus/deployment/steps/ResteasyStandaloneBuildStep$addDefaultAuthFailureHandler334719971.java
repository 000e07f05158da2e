/*
 * Obtains the default authentication failure handler from ResteasyStandaloneRecorder and stores it
 * in the startup context under proxykey9, where tasks that run later can read it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971 implements StartupTask {

    public ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyStandaloneBuildStep.addDefaultAuthFailureHandler");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        // The recorder takes a RuntimeValue in its constructor. A fresh one is created here with
        // nothing set, and it is neither kept nor published once the handler is built.
        RuntimeValue runtimeValue = new RuntimeValue();
        ResteasyStandaloneRecorder resteasyStandaloneRecorder = new ResteasyStandaloneRecorder(runtimeValue);
        Object authFailureHandler = resteasyStandaloneRecorder.defaultAuthFailureHandler();
        startupContext.putValue("proxykey9", authFailureHandler);
    }

    public Object[] $quarkus$createArray() {
        Object[] args = {};
        return args;
    }
}
