/*
 * Registers the application's scheduled methods with the Quarkus scheduler at startup. deploy_0
 * builds one ScheduledMethodMetadata per method, each carrying a single schedule annotation
 * literal plus the invoker class, method name and declaring class. It collects the four entries
 * into a list and passes them, with the SchedulerConfig read from Config, to
 * SchedulerRecorder.createContext. The resulting scheduler context is published under proxykey125.
 * Any failure, including the checked ClassNotFoundException from Class.forName, leaves through
 * rethrow$ unchecked.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.scheduler.Scheduled;
import io.quarkus.scheduler.Scheduled_Proxy_AnnotationLiteral;
import io.quarkus.scheduler.common.runtime.ScheduledMethodMetadata;
import io.quarkus.scheduler.runtime.SchedulerConfig;
import io.quarkus.scheduler.runtime.SchedulerRecorder;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class SchedulerProcessor$build776989083 implements StartupTask {

    public SchedulerProcessor$build776989083() {
    }

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SchedulerProcessor.build");
        Object[] args = $quarkus$createArray();
        deploy_0(startupContext, args);
    }

    public void deploy_0(StartupContext startupContext, Object[] args) {
        try {
            SchedulerRecorder schedulerRecorder = new SchedulerRecorder();
            SchedulerConfig schedulerConfig = Config.SchedulerConfig;
            // The capacity of 4 matches the four entries added below; ArrayList grows if more are
            // added, so the number only sizes the list.
            ArrayList scheduledMethods = new ArrayList(4);
            ScheduledMethodMetadata scheduledMethodMetadata = new ScheduledMethodMetadata();
            ArrayList schedules = new ArrayList(1);
            // SKIP is used for all four schedules. Each literal is built from its own local enum
            // and TimeUnit values, so changing one entry never affects another.
            Scheduled.ConcurrentExecution concurrentExecution = Scheduled.ConcurrentExecution.SKIP;
            TimeUnit timeUnit = TimeUnit.MINUTES;
            // The context class loader is resolved once and reused for all four lookups.
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            // Passing false loads Scheduled$Never without running its static initialisers; the
            // Class object fills the last constructor argument of every literal.
            Class neverClass = Class.forName("io.quarkus.scheduler.Scheduled$Never", false, classLoader);
            // The schedule takes a brace-wrapped property expression instead of a literal, so its
            // value comes from configuration; the other string positions are left empty.
            Scheduled_Proxy_AnnotationLiteral scheduledLiteral1 = new Scheduled_Proxy_AnnotationLiteral(concurrentExecution, "", 0L, timeUnit, "", "{registry.config.refresh.every}", "", "", neverClass);
            schedules.add(scheduledLiteral1);
            scheduledMethodMetadata.setSchedules(schedules);
            // The invoker is named as a string, so a renamed invoker class or target method is not
            // caught at compile time.
            scheduledMethodMetadata.setInvokerClassName("io.apicurio.registry.config.RegistryStorageConfigCache_ScheduledInvoker_run_72e66771a77415a7284d3ae42331659c186071de");
            scheduledMethodMetadata.setMethodName("run");
            scheduledMethodMetadata.setDeclaringClassName("io.apicurio.registry.config.RegistryStorageConfigCache");
            scheduledMethods.add(scheduledMethodMetadata);
            ScheduledMethodMetadata scheduledMethodMetadata2 = new ScheduledMethodMetadata();
            ArrayList schedules2 = new ArrayList(1);
            Scheduled.ConcurrentExecution concurrentExecution2 = Scheduled.ConcurrentExecution.SKIP;
            TimeUnit timeUnit2 = TimeUnit.MINUTES;
            Class neverClass2 = Class.forName("io.quarkus.scheduler.Scheduled$Never", false, classLoader);
            // This is the only literal with a delay: it passes 2L where the other three pass 0L,
            // in the same MINUTES unit.
            Scheduled_Proxy_AnnotationLiteral scheduledLiteral2 = new Scheduled_Proxy_AnnotationLiteral(concurrentExecution2, "", 2L, timeUnit2, "", "{registry.downloads.reaper.every}", "", "", neverClass2);
            schedules2.add(scheduledLiteral2);
            scheduledMethodMetadata2.setSchedules(schedules2);
            scheduledMethodMetadata2.setInvokerClassName("io.apicurio.registry.downloads.DownloadReaper_ScheduledInvoker_run_72e66771a77415a7284d3ae42331659c186071de");
            scheduledMethodMetadata2.setMethodName("run");
            scheduledMethodMetadata2.setDeclaringClassName("io.apicurio.registry.downloads.DownloadReaper");
            scheduledMethods.add(scheduledMethodMetadata2);
            ScheduledMethodMetadata scheduledMethodMetadata3 = new ScheduledMethodMetadata();
            ArrayList schedules3 = new ArrayList(1);
            Scheduled.ConcurrentExecution concurrentExecution3 = Scheduled.ConcurrentExecution.SKIP;
            TimeUnit timeUnit3 = TimeUnit.MINUTES;
            Class neverClass3 = Class.forName("io.quarkus.scheduler.Scheduled$Never", false, classLoader);
            // This is the only entry with two property expressions: one sits in a position the
            // others leave empty and one in the shared position. Its target method is
            // checkLogLevel rather than run.
            Scheduled_Proxy_AnnotationLiteral scheduledLiteral3 = new Scheduled_Proxy_AnnotationLiteral(concurrentExecution3, "", 0L, timeUnit3, "{registry.logconfigjob.delayed}", "{registry.logconfigjob.every}", "", "", neverClass3);
            schedules3.add(scheduledLiteral3);
            scheduledMethodMetadata3.setSchedules(schedules3);
            scheduledMethodMetadata3.setInvokerClassName("io.apicurio.registry.services.LogConfigurationService_ScheduledInvoker_checkLogLevel_b78f9bb62877b2a9710d1be42f3febc6d0e16bd9");
            scheduledMethodMetadata3.setMethodName("checkLogLevel");
            scheduledMethodMetadata3.setDeclaringClassName("io.apicurio.registry.services.LogConfigurationService");
            scheduledMethods.add(scheduledMethodMetadata3);
            ScheduledMethodMetadata scheduledMethodMetadata4 = new ScheduledMethodMetadata();
            ArrayList schedules4 = new ArrayList(1);
            Scheduled.ConcurrentExecution concurrentExecution4 = Scheduled.ConcurrentExecution.SKIP;
            TimeUnit timeUnit4 = TimeUnit.MINUTES;
            Class neverClass4 = Class.forName("io.quarkus.scheduler.Scheduled$Never", false, classLoader);
            Scheduled_Proxy_AnnotationLiteral scheduledLiteral4 = new Scheduled_Proxy_AnnotationLiteral(concurrentExecution4, "", 0L, timeUnit4, "", "{registry.multitenancy.reaper.every}", "", "", neverClass4);
            schedules4.add(scheduledLiteral4);
            scheduledMethodMetadata4.setSchedules(schedules4);
            scheduledMethodMetadata4.setInvokerClassName("io.apicurio.registry.mt.TenantReaper_ScheduledInvoker_run_72e66771a77415a7284d3ae42331659c186071de");
            scheduledMethodMetadata4.setMethodName("run");
            scheduledMethodMetadata4.setDeclaringClassName("io.apicurio.registry.mt.TenantReaper");
            scheduledMethods.add(scheduledMethodMetadata4);
            Object schedulerContext = schedulerRecorder.createContext(schedulerConfig, scheduledMethods);
            // The context is stored under proxykey125 so that later tasks can fetch it from the
            // same StartupContext.
            startupContext.putValue("proxykey125", schedulerContext);
        } catch (Throwable throwable) {
            // rethrow$ always throws, so this throw is never reached; the throwable propagates
            // as-is, not wrapped.
            throw rethrow$(throwable);
        }
    }

    public Object[] $quarkus$createArray() {
        Object[] args = {};
        return args;
    }

    // Rethrows any throwable, checked or not, without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
