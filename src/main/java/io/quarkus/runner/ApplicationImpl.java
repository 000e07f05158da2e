/*
 * The application that Quarkus.run starts, in place of the one a Quarkus build generates. The
 * STATIC_INIT steps deploy in the static block and the RUNTIME_INIT ones in doStart, all on one
 * StartupContext. Before a step runs, every value it reads is put on the context, from the recorder
 * that a Quarkus build's own step would call. doStop closes the context, which runs the shutdown
 * tasks the steps registered.
 */
package io.quarkus.runner;

import io.micrometer.core.instrument.Metrics;
import io.micrometer.prometheus.PrometheusMeterRegistry;
import io.quarkus.agroal.runtime.AgroalRecorder;
import io.quarkus.agroal.runtime.DataSourceSupport;
import io.quarkus.arc.Arc;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.bootstrap.runner.Timing;
import io.quarkus.datasource.runtime.DataSourceBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesBuildTimeConfig;
import io.quarkus.datasource.runtime.DataSourcesHealthSupportRecorder;
import io.quarkus.deployment.steps.*;
import io.quarkus.jackson.runtime.JacksonSupportRecorder;
import io.quarkus.micrometer.runtime.MicrometerRecorder;
import io.quarkus.micrometer.runtime.binder.vertx.VertxMeterBinderRecorder;
import io.quarkus.micrometer.runtime.config.runtime.HttpClientConfig;
import io.quarkus.micrometer.runtime.config.runtime.HttpServerConfig;
import io.quarkus.micrometer.runtime.config.runtime.VertxConfig;
import io.quarkus.micrometer.runtime.export.PrometheusRecorder;
import io.quarkus.runtime.Application;
import io.quarkus.runtime.BlockingOperationRecorder;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.configuration.ConfigInstantiator;
import io.quarkus.runtime.configuration.ConfigUtils;
import io.quarkus.runtime.console.ConsoleRuntimeConfig;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.logging.DiscoveredLogComponents;
import io.quarkus.runtime.logging.LogBuildTimeConfig;
import io.quarkus.runtime.logging.LogConfig;
import io.quarkus.runtime.logging.LoggingSetupRecorder;
import io.quarkus.runtime.shutdown.ShutdownListener;
import io.quarkus.runtime.shutdown.ShutdownRecorder;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;
import io.quarkus.undertow.runtime.UndertowDeploymentRecorder;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.http.runtime.cors.CORSRecorder;
import io.quarkus.vertx.http.runtime.security.AuthenticatedHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.DenySecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;
import io.quarkus.vertx.http.runtime.security.PermitSecurityPolicy;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.function.Supplier;

public class ApplicationImpl extends Application {

    /**
     * Package-private and set once, in the static block. doStart adds to this context, and doStop
     * closes it. As a result, runtime steps run on the context that static init filled.
     */
    static StartupContext STARTUP_CONTEXT;

    static {
        // Marks the start of static init for Timing, whose printStartupTime call at the end of
        // doStart reports the startup.
        Timing.staticInitStarted(false);
        StartupContext startupContext = new StartupContext();
        STARTUP_CONTEXT = startupContext;
        try {
            // This is read before anything is put on the context, so the StartupContext must
            // already hold a ShutdownContext under the interface's name when it is constructed.
            ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            new VertxProcessor$currentContextFactory1330623448().deploy(startupContext);
            // The currentContextFactory step is the only one that runs before this line, so it
            // must be what leaves proxykey56 on the context. The container starts here, ahead of
            // the remaining static steps.
            new ArcRecorder().initContainer(shutdownContext, (RuntimeValue) startupContext.getValue("proxykey56"));
            new VertxBinderProcessor$build1514299033().deploy(startupContext);
            new ResteasyCommonProcessor$setupResteasyInjection131820800().deploy(startupContext);
            new RestClientProcessor$registerProviders1483013141().deploy(startupContext);
            new SecurityProcessor$gatherSecurityChecks2004172411().deploy(startupContext);
            new SchedulerProcessor$build776989083().deploy(startupContext);
            // The build-time data source config as a build records it when no data source is configured
            DataSourcesBuildTimeConfig dataSourcesBuildTimeConfig = new DataSourcesBuildTimeConfig();
            // The default data source gets a config object with its field defaults, and the named
            // data sources get an immutable empty map.
            dataSourcesBuildTimeConfig.defaultDataSource = new DataSourceBuildTimeConfig();
            dataSourcesBuildTimeConfig.namedDataSources = Map.of();
            startupContext.putValue("proxykey76", new DataSourcesHealthSupportRecorder().configureDataSourcesHealthSupport(dataSourcesBuildTimeConfig));
            startupContext.putValue("proxykey97", new AgroalRecorder().dataSourceSupportSupplier(new DataSourceSupport(false, false, new HashMap<>())));
            startupContext.putValue("proxykey102", new JacksonSupportRecorder().supplier(Optional.empty()));
            // The first read of Config runs its static block, unless a step above has already done
            // so. That block installs the runtime config and fills every root before this recorder
            // gets one.
            startupContext.putValue("proxykey106", new UndertowDeploymentRecorder(new RuntimeValue<>(Config.HttpConfiguration_2)).servletContextSupplier());
            // Runs only once the four values above, proxykey76, proxykey97, proxykey102 and
            // proxykey106, are on the context.
            new SyntheticBeansProcessor$initStatic1190120725().deploy(startupContext);
            new SmallRyeContextPropagationRecorder().configureStaticInit(List.of(), List.of());
        } catch (Throwable throwable) {
            // A throw from a static block reaches the caller as ExceptionInInitializerError. Any
            // later use of ApplicationImpl in the same JVM then fails with NoClassDefFoundError,
            // so a failed startup cannot be retried in-process.
            throw new RuntimeException("Failed to start quarkus", throwable);
        }
    }

    public ApplicationImpl() {
        super(false);
    }

    @Override
    protected void doStart(String[] args) {
        Timing.mainStarted();
        // Reuses the context from static init rather than making a new one, so values put there
        // stay readable here.
        StartupContext startupContext = STARTUP_CONTEXT;
        startupContext.setCommandLineArguments(args);
        try {
            // Logging is configured before any runtime step. Each of the three config roots is
            // built anew by ConfigInstantiator from the installed config, not taken from Config.
            new LoggingSetupRecorder(new RuntimeValue<>(ConfigInstantiator.handleObject(ConsoleRuntimeConfig::new))).initializeLogging(
                    ConfigInstantiator.handleObject(LogConfig::new), ConfigInstantiator.handleObject(LogBuildTimeConfig::new),
                    DiscoveredLogComponents.ofEmpty(), Map.of(), false, null, List.of(), List.of(), List.of(), List.of(),
                    new RuntimeValue<>(Optional.empty()), LaunchMode.NORMAL, false);
            // The same ShutdownContext the static block used, fetched again because that local is
            // out of scope. createDeployment and bootServletContainer are handed it.
            ShutdownContext shutdownContext = (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext");
            // One recorder supplies the thread factory, the execution context handler, the event
            // loop count and the blocking detector.
            VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
            startupContext.putValue("proxykey13", vertxCoreRecorder.createThreadFactory(LaunchMode.NORMAL));
            startupContext.putValue("proxykey15", vertxCoreRecorder.executionContextHandler());
            // Runs after the thread factory and handler are on the context. StartupTest reads
            // proxykey18 as the worker ExecutorService.
            new ThreadPoolSetup$createExecutor2117483448().deploy(startupContext);
            new VertxCoreProcessor$build1776260624().deploy(startupContext);
            // Computed from Config.VertxConfiguration after the Vert.x core step has run.
            startupContext.putValue("proxykey28", vertxCoreRecorder.calculateEventLoopThreads(Config.VertxConfiguration));
            new BlockingOperationRecorder().control(List.of(vertxCoreRecorder.detector()));
            new SmallRyeContextPropagationProcessor$build1300494616().deploy(startupContext);
            new VertxProcessor$build609260703().deploy(startupContext);
            new ResteasyStandaloneBuildStep$addDefaultAuthFailureHandler334719971().deploy(startupContext);
            new VertxHttpProcessor$bodyHandler1176441513().deploy(startupContext);
            new VertxHttpProcessor$preinitializeRouter1141331088().deploy(startupContext);
            startupContext.putValue("proxykey21", new MicrometerRecorder().configureHttpMetrics(true, false, ConfigInstantiator.handleObject(HttpServerConfig::new),
                    ConfigInstantiator.handleObject(HttpClientConfig::new), ConfigInstantiator.handleObject(VertxConfig::new)));
            // One recorder, built on the runtime and build-time HTTP config, supplies basic auth,
            // the permission setup, the form post handler and both security handlers, so all of
            // them share that config.
            HttpSecurityRecorder httpSecurityRecorder = new HttpSecurityRecorder(new RuntimeValue<>(Config.HttpConfiguration_2), Config.HttpBuildTimeConfig);
            startupContext.putValue("proxykey58", httpSecurityRecorder.setupBasicAuth(Config.HttpBuildTimeConfig));
            startupContext.putValue("proxykey45", StandInValues.unavailable("The sign-in user-info cache"));
            startupContext.putValue("proxykey47", StandInValues.unavailable("The sign-in tenant configuration"));
            startupContext.putValue("proxykey95", StandInValues.unavailable("A data source"));
            startupContext.putValue("proxykey123", StandInValues.dynamicConfigProperties());
            new SyntheticBeansProcessor$initRuntime975230615().deploy(startupContext);
            // The Arc container must hold a PrometheusMeterRegistry bean by now. Adding it to
            // Micrometer's global composite lets meters made through the static Metrics API appear
            // in the /metrics output.
            Metrics.addRegistry(Arc.container().instance(PrometheusMeterRegistry.class).get());
            new VertxMeterBinderRecorder().configureBinderAdapter();
            // Policy names that the permission config can refer to. Each maps to a constructor
            // reference, so every get() makes a new policy object.
            Map<String, Supplier<HttpSecurityPolicy>> policies = Map.of("deny", DenySecurityPolicy::new, "permit", PermitSecurityPolicy::new, "authenticated", AuthenticatedHttpSecurityPolicy::new);
            // The result of initPermissions is the only item in the list handed to the bean
            // container when it is initialised.
            BeanContainer beanContainer = new ArcRecorder().initBeanContainer(Arc.container(), List.of(httpSecurityRecorder.initPermissions(Config.HttpBuildTimeConfig, policies)));
            startupContext.putValue("proxykey247", beanContainer);
            // A fresh recorder, separate from the one in the static block, over the same HTTP
            // runtime config.
            UndertowDeploymentRecorder undertowDeploymentRecorder = new UndertowDeploymentRecorder(new RuntimeValue<>(Config.HttpConfiguration_2));
            RuntimeValue deploymentInfo = undertowDeploymentRecorder.createDeployment("ROOT", Set.of(), Set.of(), LaunchMode.NORMAL, shutdownContext, "/", "UTF-8", null, null, true, null, true);
            // Takes the bean container built above, so initBeanContainer must run first. The
            // booted container is stored under proxykey281 before the Undertow boot step runs.
            startupContext.putValue("proxykey281", undertowDeploymentRecorder.bootServletContainer(deploymentInfo, beanContainer, LaunchMode.NORMAL, shutdownContext));
            new UndertowBuildStep$boot761526869().deploy(startupContext);
            startupContext.putValue("proxykey67", httpSecurityRecorder.formAuthPostHandler());
            PrometheusRecorder prometheusRecorder = new PrometheusRecorder();
            // Each Prometheus value is made by its own recorder call, once per key. The route goes
            // under proxykey71 and proxykey77, the handler under proxykey73 and proxykey78, the
            // fallback route under proxykey79 and proxykey87, and the fallback handler under
            // proxykey81 and proxykey88.
            startupContext.putValue("proxykey71", prometheusRecorder.route());
            startupContext.putValue("proxykey77", prometheusRecorder.route());
            startupContext.putValue("proxykey73", prometheusRecorder.getHandler());
            startupContext.putValue("proxykey78", prometheusRecorder.getHandler());
            startupContext.putValue("proxykey79", prometheusRecorder.fallbackRoute());
            startupContext.putValue("proxykey87", prometheusRecorder.fallbackRoute());
            startupContext.putValue("proxykey81", prometheusRecorder.getFallbackHandler());
            startupContext.putValue("proxykey88", prometheusRecorder.getFallbackHandler());
            // Runs once all eight Prometheus routes and handlers are on the context.
            new VertxHttpProcessor$initializeRouter1092737031().deploy(startupContext);
            startupContext.putValue("proxykey61", new CORSRecorder(Config.HttpConfiguration_2).corsHandler());
            startupContext.putValue("proxykey63", httpSecurityRecorder.authenticationMechanismHandler(true));
            startupContext.putValue("proxykey64", httpSecurityRecorder.permissionCheckHandler());
            // Runs only after the CORS handler and the two security handlers are stored under
            // proxykey61, proxykey63 and proxykey64.
            new VertxHttpProcessor$finalizeRouter1136011590().deploy(startupContext);
            // A step above must have put proxykey285. If getValue gives null for it, List.of
            // throws NullPointerException, which the catch below passes on.
            new ShutdownRecorder(Config.ShutdownConfig).setListeners(List.of((ShutdownListener) startupContext.getValue("proxykey285")));
            // The socket opens last, after the router is finalized. LifecycleTest shows that a
            // port already in use ends the start with a non-zero exit.
            new VertxHttpProcessor$openSocket1866188241().deploy(startupContext);
            // Prints the name from getName, the fixed feature list and the active profiles.
            Timing.printStartupTime(getName(), "1.0.0-SNAPSHOT", "2.16.12.Final",
                    "agroal, cdi, micrometer, rest-client, resteasy, resteasy-jackson, scheduler, security, servlet, smallrye-context-propagation, smallrye-health, vertx",
                    ConfigUtils.getProfiles(), false, false);
        } catch (Throwable throwable) {
            // Unlike the static block, this passes failures on unwrapped, keeping their own type.
            throw rethrow$(throwable);
        }
    }

    @Override
    protected void doStop() {
        // Nothing here checks whether doStart ran; it closes whatever the static block and doStart
        // left on the context.
        STARTUP_CONTEXT.close();
    }

    @Override
    public String getName() {
        // This is the name shown in the startup line that doStart prints.
        return "startup-service";
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        // T is erased, so the cast checks nothing and the original throwable is thrown as it is.
        // At the call site T is inferred as RuntimeException, so doStart declares nothing. The
        // RuntimeException return type lets callers write it after throw, so the compiler sees
        // that branch end.
        throw (T) throwable;
    }
}
