/*
 * Completes the HTTP router once earlier tasks have filled the StartupContext. It creates a
 * graceful shutdown handler, collects a main handler and four request filters from context keys,
 * and passes them, with config and launch values, to VertxHttpRecorder.finalizeRouter. Every input
 * arrives through a StartupContext key, so proxykey283, proxykey9, proxykey63, proxykey64,
 * proxykey61, proxykey247, proxykey40, proxykey83, proxykey84 and proxykey18 must be put before
 * this task runs. proxykey83 and proxykey84 come from preinitializeRouter.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HandlerConsumer;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] allParameters) {
        HttpBuildTimeConfig httpBuildTimeConfig = Config.HttpBuildTimeConfig;
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        RuntimeValue<HttpConfiguration> httpConfigurationRuntimeValue = new RuntimeValue<HttpConfiguration>(httpConfiguration);
        VertxHttpRecorder vertxHttpRecorder = new VertxHttpRecorder(httpBuildTimeConfig, httpConfigurationRuntimeValue);
        // The shutdown handler is stored under proxykey285 before it is used, so any later task
        // reading that key gets it too; this task reads it back further down.
        Object returnValueproxykey285 = vertxHttpRecorder.createGracefulShutdownHandler();
        startupContext.putValue("proxykey285", returnValueproxykey285);
        HandlerConsumer handlerConsumer = new HandlerConsumer();
        Object returnValueproxykey283 = startupContext.getValue("proxykey283");
        handlerConsumer.setHandler((Handler) returnValueproxykey283);
        // The capacity of 4 matches the four filters added below, and none of them is a failure
        // handler. The list keeps insertion order, so its priorities read 199, 200, 100, 300 and
        // are not sorted here.
        ArrayList filters = new ArrayList(4);
        Filters.SimpleFilter filter1 = new Filters.SimpleFilter();
        filter1.setFailureHandler(false);
        Object returnValueproxykey9 = startupContext.getValue("proxykey9");
        filter1.setHandler((Handler) returnValueproxykey9);
        filter1.setPriority(199);
        filters.add(filter1);
        Filters.SimpleFilter filter2 = new Filters.SimpleFilter();
        filter2.setFailureHandler(false);
        Object returnValueproxykey63 = startupContext.getValue("proxykey63");
        filter2.setHandler((Handler) returnValueproxykey63);
        filter2.setPriority(200);
        filters.add(filter2);
        Filters.SimpleFilter filter3 = new Filters.SimpleFilter();
        filter3.setFailureHandler(false);
        Object returnValueproxykey64 = startupContext.getValue("proxykey64");
        filter3.setHandler((Handler) returnValueproxykey64);
        filter3.setPriority(100);
        filters.add(filter3);
        Filters.SimpleFilter filter4 = new Filters.SimpleFilter();
        filter4.setFailureHandler(false);
        Object returnValueproxykey61 = startupContext.getValue("proxykey61");
        filter4.setHandler((Handler) returnValueproxykey61);
        filter4.setPriority(300);
        filters.add(filter4);
        LiveReloadConfig liveReloadConfig = Config.LiveReloadConfig_2;
        // No live reload item is supplied, so the recorder gets an empty Optional rather than
        // null.
        Optional optionalLiveReloadBuildItem = Optional.empty();
        ShutdownConfig shutdownConfig = Config.ShutdownConfig;
        Object returnValueproxykey247 = startupContext.getValue("proxykey247");
        Object returnValueproxykey40 = startupContext.getValue("proxykey40");
        Object returnValueproxykey83 = startupContext.getValue("proxykey83");
        Object returnValueproxykey84 = startupContext.getValue("proxykey84");
        // The launch mode is looked up by name; valueOf throws IllegalArgumentException if no
        // LaunchMode constant has that name.
        LaunchMode launchMode = LaunchMode.valueOf("NORMAL");
        // Reads back the value put above under proxykey285 and passes it as the
        // GracefulShutdownFilter argument. The createGracefulShutdownHandler result must therefore
        // be a GracefulShutdownFilter, or the cast throws ClassCastException.
        Object gracefulShutdownFilter = startupContext.getValue("proxykey285");
        Object returnValueproxykey18 = startupContext.getValue("proxykey18");
        // Arguments must follow the recorder signature exactly. The two "/" strings, the nulls and
        // the false flag are positional, and each Object from the context is cast to its parameter
        // type, so a value of the wrong type fails here with ClassCastException.
        vertxHttpRecorder.finalizeRouter((BeanContainer) returnValueproxykey247, handlerConsumer, filters, (Supplier) returnValueproxykey40, liveReloadConfig, optionalLiveReloadBuildItem, (RuntimeValue) returnValueproxykey83, (RuntimeValue) returnValueproxykey84, null, "/", "/", launchMode, false, null, (GracefulShutdownFilter) gracefulShutdownFilter, shutdownConfig, (Executor) returnValueproxykey18);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
