/*
 * Wires the runtime-init synthetic beans. It first turns four runtime values already in the
 * StartupContext into suppliers and stores them under new proxy keys. It then gathers fourteen
 * context values, including those new keys, into one map keyed by bean identifier, and passes that
 * map to ArcRecorder.initRuntimeSupplierBeans. All data moves through the shared StartupContext,
 * so the tasks that store the keys read here must run first, such as the Vert.x core task for
 * proxykey40, 41 and 42.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initRuntime975230615 implements StartupTask {
    
    @Override
    public void deploy(StartupContext startupContext) {
        // Sets the step name on the shared context before deploy_0 makes its recorder calls.
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initRuntime");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        // One recorder instance does both the supplier creation and the final bean registration
        // below.
        io.quarkus.arc.runtime.ArcRecorder arcRecorder = new io.quarkus.arc.runtime.ArcRecorder();
        // The four putValue calls must come before the map is built, since proxykey127, 128, 129
        // and 132 are read back below. Each cast throws ClassCastException if the stored value is
        // not a RuntimeValue.
        startupContext.putValue("proxykey127", arcRecorder.createSupplier((io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey21")));
        startupContext.putValue("proxykey128", arcRecorder.createSupplier((io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey83")));
        startupContext.putValue("proxykey129", arcRecorder.createSupplier((io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey84")));
        startupContext.putValue("proxykey132", arcRecorder.createSupplier((io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey123")));
        // Synthetic bean identifiers mapped to their runtime suppliers
        Map beanSuppliers = new HashMap<>();
        Object vertx = startupContext.getValue("proxykey40");
        beanSuppliers.put("io_vertx_core_Vertx_97d170e1550eee4afc0af065b78cda302a97674c", vertx);
        Object managedExecutor = startupContext.getValue("proxykey38");
        beanSuppliers.put("io_smallrye_context_SmallRyeManagedExecutor_97d170e1550eee4afc0af065b78cda302a97674c", managedExecutor);
        Object router = startupContext.getValue("proxykey128");
        beanSuppliers.put("io_vertx_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", router);
        Object dynamicConfigProperties = startupContext.getValue("proxykey132");
        beanSuppliers.put("io_apicurio_common_apps_config_DynamicConfigPropertyList_97d170e1550eee4afc0af065b78cda302a97674c", dynamicConfigProperties);
        // Unlike the proxy keys, the raw command-line arguments are read under a fixed,
        // descriptive context key.
        Object commandLineArgs = startupContext.getValue("io.quarkus.runtime.StartupContext.raw-command-line-args");
        beanSuppliers.put("java_lang_Object_378331e485730beeab5690cc37406fbaf5d47707", commandLineArgs);
        Object mainEventLoopGroup = startupContext.getValue("proxykey41");
        // The two EventLoopGroup entries share a type prefix but have different suffixes, so the
        // second does not overwrite the first in the HashMap. proxykey41 and proxykey42 hold the
        // main and boss suppliers stored by the Vert.x core task.
        beanSuppliers.put("io_netty_channel_EventLoopGroup_680c87c5b8808c6f92499240dd1a2c28387f21e0", mainEventLoopGroup);
        Object schedulerContext = startupContext.getValue("proxykey125");
        beanSuppliers.put("io_quarkus_scheduler_common_runtime_SchedulerContext_97d170e1550eee4afc0af065b78cda302a97674c", schedulerContext);
        Object bossEventLoopGroup = startupContext.getValue("proxykey42");
        beanSuppliers.put("io_netty_channel_EventLoopGroup_6dfeb892fe74673f0da1d912091f4301b010770d", bossEventLoopGroup);
        Object mutinyRouter = startupContext.getValue("proxykey129");
        beanSuppliers.put("io_vertx_mutiny_ext_web_Router_97d170e1550eee4afc0af065b78cda302a97674c", mutinyRouter);
        Object basicAuthMechanism = startupContext.getValue("proxykey58");
        beanSuppliers.put("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c", basicAuthMechanism);
        Object httpBinderConfiguration = startupContext.getValue("proxykey127");
        beanSuppliers.put("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_97d170e1550eee4afc0af065b78cda302a97674c", httpBinderConfiguration);
        Object tenantConfigBean = startupContext.getValue("proxykey47");
        beanSuppliers.put("io_quarkus_oidc_runtime_TenantConfigBean_97d170e1550eee4afc0af065b78cda302a97674c", tenantConfigBean);
        Object userInfoCache = startupContext.getValue("proxykey45");
        beanSuppliers.put("io_quarkus_oidc_runtime_DefaultTokenIntrospectionUserInfoCache_97d170e1550eee4afc0af065b78cda302a97674c", userInfoCache);
        Object dataSource = startupContext.getValue("proxykey95");
        beanSuppliers.put("io_agroal_api_AgroalDataSource_3cb728d15a0a04006cc75d03f784feb2bba9a5fb", dataSource);
        // Registration happens once, after every put, so the recorder receives all fourteen
        // entries together.
        arcRecorder.initRuntimeSupplierBeans(beanSuppliers);
    }

    /**
     * Returns a new empty array, which deploy passes to deploy_0 as its array argument.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
