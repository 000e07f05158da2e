/*
 * Starts the service in this JVM through TestService.start, which returns the StartupContext, and
 * checks what startup left behind. That covers values stored under proxykey names, static state on
 * RestClientRecorder, SecurityCheckRecorder and ArcRecorder, and the HTTP port. assertSame is used
 * wherever two keys, or a key and a bean supplier, must yield the very same object rather than an
 * equal copy.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.restclient.runtime.RestClientRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.generated.Config;
import io.quarkus.scheduler.Scheduled;
import io.quarkus.scheduler.common.runtime.ScheduledMethodMetadata;
import io.quarkus.scheduler.common.runtime.SchedulerContext;
import io.quarkus.security.runtime.SecurityCheckRecorder;
import io.quarkus.security.runtime.interceptor.check.AuthenticatedCheck;
import io.quarkus.security.runtime.interceptor.check.DenyAllCheck;
import io.quarkus.security.runtime.interceptor.check.PermitAllCheck;
import io.quarkus.security.runtime.interceptor.check.RolesAllowedCheck;
import io.quarkus.security.spi.runtime.MethodDescription;
import io.quarkus.security.spi.runtime.SecurityCheck;
import io.vertx.core.Vertx;
import io.vertx.core.impl.VertxImpl;
import io.vertx.ext.web.Router;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import org.eclipse.microprofile.context.ManagedExecutor;
import org.junit.jupiter.api.Test;

/**
 * What the 19 steps leave on the started service, read where the program keeps it.
 */
class StartupTest {

    @Test
    void listensOnThePortThatTheCommandLineSets() throws Exception {
        TestService.start();
        // The port set on the command line must reach the HTTP runtime config root. A 404 for an
        // unknown path shows the socket is open on that port.
        assertEquals(TestService.PORT, Config.HttpConfiguration_2.port);
        assertEquals(404, TestService.send("GET", "/nothing-here").statusCode());
    }

    @Test
    void workerPoolRunsSubmittedWork() throws Exception {
        // proxykey18 holds the worker pool as an ExecutorService. A submitted task must finish
        // within 10 seconds.
        ExecutorService executor = (ExecutorService) TestService.start().getValue("proxykey18");
        assertEquals("worker", executor.submit(() -> "worker").get(10, TimeUnit.SECONDS));
    }

    @Test
    void oneVertxStartedWithMetricsAndItsEventLoopGroups() throws Exception {
        StartupContext context = TestService.start();
        // The supplier under proxykey40 and the RuntimeValue under proxykey119 must give one
        // Vert.x instance. Its event loop and acceptor groups must match the suppliers under
        // proxykey41 and proxykey42.
        Vertx vertx = ((Supplier<Vertx>) context.getValue("proxykey40")).get();
        assertSame(vertx, ((RuntimeValue<?>) context.getValue("proxykey119")).getValue());
        assertTrue(vertx.isMetricsEnabled());
        assertSame(vertx.nettyEventLoopGroup(), ((Supplier<?>) context.getValue("proxykey41")).get());
        assertSame(((VertxImpl) vertx).getAcceptorEventLoopGroup(), ((Supplier<?>) context.getValue("proxykey42")).get());
    }

    @Test
    void managedExecutorRunsATask() throws Exception {
        // proxykey38 holds a supplier, not the executor itself, so get() is called before the
        // cast.
        ManagedExecutor executor = (ManagedExecutor) ((Supplier<?>) TestService.start().getValue("proxykey38")).get();
        assertEquals(7, executor.supplyAsync(() -> 7).get(10, TimeUnit.SECONDS));
    }

    @Test
    void restClientProvidersHoldBuiltInAndContributedOnes() throws Exception {
        StartupContext context = TestService.start();
        // Reads the static provider factory and maps its entries to class names, so providers can
        // be looked up by string.
        Set<String> registered = RestClientRecorder.providerFactory.getProviderClasses().stream().map(Class::getName).collect(Collectors.toSet());
        // One built-in provider stands for the defaults. Every name in the list below must also be
        // registered.
        assertTrue(registered.contains("org.jboss.resteasy.plugins.providers.StringTextStar"));
        for (String contributed : List.of("io.quarkus.resteasy.runtime.ForbiddenExceptionMapper", "io.quarkus.resteasy.runtime.CompositeExceptionMapper",
                "io.quarkus.resteasy.common.runtime.jackson.QuarkusObjectMapperContextResolver", "io.apicurio.registry.rest.CompatibilityV1ApiRequestFilter",
                "io.quarkus.resteasy.runtime.AuthenticationRedirectExceptionMapper", "io.quarkus.resteasy.runtime.vertx.JsonObjectWriter",
                "io.quarkus.restclient.runtime.PathFeatureHandler", "io.quarkus.resteasy.runtime.SecurityContextFilter",
                "io.quarkus.resteasy.runtime.vertx.JsonArrayWriter", "io.quarkus.resteasy.runtime.UnauthorizedExceptionMapper",
                "io.apicurio.registry.metrics.RestMetricsResponseFilter", "io.apicurio.common.apps.logging.audit.HttpRequestsAuditFilter",
                "io.quarkus.resteasy.runtime.AuthenticationFailedExceptionMapper", "io.quarkus.resteasy.runtime.AuthenticationCompletionExceptionMapper",
                "io.apicurio.registry.rest.RegistryExceptionMapper", "io.quarkus.restclient.runtime.PathTemplateInjectionFilter",
                "io.apicurio.registry.metrics.health.readiness.ResponseTimeoutReadinessCheck", "io.apicurio.registry.content.ContentHandleMessageBodyWriter",
                "io.quarkus.resteasy.common.runtime.jackson.QuarkusJacksonSerializer", "io.quarkus.resteasy.runtime.vertx.JsonArrayReader",
                "io.quarkus.resteasy.runtime.vertx.JsonObjectReader")) {
            assertTrue(registered.contains(contributed), contributed);
        }
        // The injector factory must be the very object stored under proxykey255, not a second one.
        assertSame(((RuntimeValue<?>) context.getValue("proxykey255")).getValue(), RestClientRecorder.providerFactory.getInjectorFactory());
    }

    @Test
    void securityChecksOfTheEightInterceptorMethods() throws Exception {
        // Only the start matters here; the checks are read from SecurityCheckRecorder's static
        // storage.
        TestService.start();
        String interceptors = "io.quarkus.security.runtime.interceptor.";
        // Each interceptor's constructor, named <init>, and its intercept method taking an
        // InvocationContext must each map to the check class given first.
        assertCheck(PermitAllCheck.class, interceptors + "PermitAllInterceptor", "<init>");
        assertCheck(PermitAllCheck.class, interceptors + "PermitAllInterceptor", "intercept", "javax.interceptor.InvocationContext");
        assertCheck(AuthenticatedCheck.class, interceptors + "AuthenticatedInterceptor", "<init>");
        assertCheck(AuthenticatedCheck.class, interceptors + "AuthenticatedInterceptor", "intercept", "javax.interceptor.InvocationContext");
        assertCheck(RolesAllowedCheck.class, interceptors + "RolesAllowedInterceptor", "<init>");
        assertCheck(RolesAllowedCheck.class, interceptors + "RolesAllowedInterceptor", "intercept", "javax.interceptor.InvocationContext");
        assertCheck(DenyAllCheck.class, interceptors + "DenyAllInterceptor", "<init>");
        assertCheck(DenyAllCheck.class, interceptors + "DenyAllInterceptor", "intercept", "javax.interceptor.InvocationContext");
    }

    private static void assertCheck(Class<? extends SecurityCheck> expected, String className, String methodName, String... parameterTypes) {
        // Methods are keyed by class name, method name and parameter type names, so a mistyped
        // type string finds no check and the instance assertion fails.
        assertInstanceOf(expected, SecurityCheckRecorder.getStorage().getSecurityCheck(new MethodDescription(className, methodName, parameterTypes)));
    }

    @Test
    void schedulerContextListsTheFourScheduledMethods() throws Exception {
        // proxykey125 holds a supplier of the SchedulerContext.
        SchedulerContext context = (SchedulerContext) ((Supplier<?>) TestService.start().getValue("proxykey125")).get();
        // Collectors.toMap throws IllegalStateException on a duplicate key. Two scheduled methods
        // in one class would therefore fail the test here rather than at the size check.
        Map<String, ScheduledMethodMetadata> methods = context.getScheduledMethods().stream()
                .collect(Collectors.toMap(ScheduledMethodMetadata::getDeclaringClassName, method -> method));
        assertEquals(4, methods.size());
        ScheduledMethodMetadata reaper = methods.get("io.apicurio.registry.downloads.DownloadReaper");
        assertEquals("run", reaper.getMethodName());
        assertEquals("io.apicurio.registry.downloads.DownloadReaper_ScheduledInvoker_run_72e66771a77415a7284d3ae42331659c186071de", reaper.getInvokerClassName());
        // The reaper is the only method with a delay, 2, and the log configuration method is the
        // only one with a delayed expression. All four name a config property in braces for every.
        assertSchedule(reaper, "{registry.downloads.reaper.every}", 2L, "");
        ScheduledMethodMetadata logConfig = methods.get("io.apicurio.registry.services.LogConfigurationService");
        assertEquals("checkLogLevel", logConfig.getMethodName());
        assertSchedule(logConfig, "{registry.logconfigjob.every}", 0L, "{registry.logconfigjob.delayed}");
        assertSchedule(methods.get("io.apicurio.registry.config.RegistryStorageConfigCache"), "{registry.config.refresh.every}", 0L, "");
        assertSchedule(methods.get("io.apicurio.registry.mt.TenantReaper"), "{registry.multitenancy.reaper.every}", 0L, "");
    }

    private static void assertSchedule(ScheduledMethodMetadata method, String every, long delay, String delayed) {
        // Only the first schedule of each method is checked. All must use MINUTES, and SKIP means
        // a run is skipped while the previous one is still going.
        Scheduled scheduled = method.getSchedules().get(0);
        assertEquals(every, scheduled.every());
        assertEquals(delay, scheduled.delay());
        assertEquals(TimeUnit.MINUTES, scheduled.delayUnit());
        assertEquals(delayed, scheduled.delayed());
        assertEquals(Scheduled.ConcurrentExecution.SKIP, scheduled.concurrentExecution());
    }

    @Test
    void syntheticBeansGiveTheLiveObjects() throws Exception {
        StartupContext context = TestService.start();
        // ArcRecorder.supplierMap is static and must hold exactly 18 suppliers, looked up here by
        // their full keys.
        Map<String, Supplier<?>> suppliers = ArcRecorder.supplierMap;
        assertEquals(18, suppliers.size());
        // The Vert.x and Router beans must be the same objects the context holds under proxykey40
        // and proxykey83.
        assertSame(((Supplier<?>) context.getValue("proxykey40")).get(), suppliers.get("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c").get());
        assertSame(((RuntimeValue<?>) context.getValue("proxykey83")).getValue(), suppliers.get("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c").get());
        assertInstanceOf(Router.class, suppliers.get("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c").get());
        // The SchedulerContext bean must also list four scheduled methods.
        SchedulerContext scheduler = (SchedulerContext) suppliers.get("io_quarkus_scheduler_common_runtime_SchedulerContext_97d170e1550eee4afc0af065b78cda302a97674c").get();
        assertEquals(4, scheduler.getScheduledMethods().size());
    }
}
