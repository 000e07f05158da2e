/*
 * Creates RESTEasy's injector factory through ResteasyInjectorFactoryRecorder.setup and publishes
 * it in the startup context under proxykey255. RestClientProcessor$registerProviders1483013141
 * reads it from there, so this task must deploy before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    public ResteasyCommonProcessor$setupResteasyInjection131820800() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        ResteasyInjectorFactoryRecorder resteasyInjectorFactoryRecorder = new ResteasyInjectorFactoryRecorder();
        Object injectorFactory = resteasyInjectorFactoryRecorder.setup();
        // The provider registration casts this object to RuntimeValue when it reads the key back.
        startupContext.putValue("proxykey255", injectorFactory);
    }

    public Object[] $quarkus$createArray() {
        Object[] args = {};
        return args;
    }
}
