/*
 * Wires the static-init synthetic beans. It turns the runtime value under proxykey76 into a
 * supplier stored as proxykey131, then collects four context values into a map keyed by bean
 * identifier. That map goes to ArcRecorder.initStaticSupplierBeans, following the same pattern as
 * the runtime-init task but through the static entry point.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.HashMap;
import java.util.Map;

public class SyntheticBeansProcessor$initStatic1190120725 implements StartupTask {
    
    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("SyntheticBeansProcessor.initStatic");
        deploy_0(startupContext, $quarkus$createArray());
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        io.quarkus.arc.runtime.ArcRecorder arcRecorder = new io.quarkus.arc.runtime.ArcRecorder();
        // This must be stored before the map is filled, because the data-source health entry below
        // reads proxykey131 back. The cast throws ClassCastException if proxykey76 does not hold a
        // RuntimeValue.
        startupContext.putValue("proxykey131", arcRecorder.createSupplier((io.quarkus.runtime.RuntimeValue)startupContext.getValue("proxykey76")));
        // Synthetic bean identifiers mapped to their static-init suppliers
        Map beanSuppliers = new HashMap<>();
        Object servletContext = startupContext.getValue("proxykey106");
        beanSuppliers.put("javax_servlet_ServletContext_97d170e1550eee4afc0af065b78cda302a97674c", servletContext);
        Object jacksonSupport = startupContext.getValue("proxykey102");
        beanSuppliers.put("io_quarkus_jackson_runtime_JacksonSupport_97d170e1550eee4afc0af065b78cda302a97674c", jacksonSupport);
        Object dataSourceSupport = startupContext.getValue("proxykey97");
        beanSuppliers.put("io_quarkus_agroal_runtime_DataSourceSupport_97d170e1550eee4afc0af065b78cda302a97674c", dataSourceSupport);
        Object dataSourcesHealthSupport = startupContext.getValue("proxykey131");
        beanSuppliers.put("io_quarkus_datasource_runtime_DataSourcesHealthSupport_97d170e1550eee4afc0af065b78cda302a97674c", dataSourcesHealthSupport);
        // Called once, after all four entries are in the map.
        arcRecorder.initStaticSupplierBeans(beanSuppliers);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }
}
