/*
 * Stand-in for the bean registry that a Quarkus build generates for ArC (found through
 * META-INF/services/io.quarkus.arc.ComponentsProvider). Without a build there is no registry, so
 * this one registers the qualifiers and exactly the beans that the startup steps and the handlers
 * they install look up through Arc.container() or CDI.current(), each built from the library's own
 * class. Request-scoped beans are handed out as client proxies that resolve the instance of the
 * active request; the others live in the singleton context. The two synthetic beans come from
 * ArcRecorder.supplierMap under the identifiers that SyntheticBeansProcessor uses.
 */
package io.quarkus.arc.setup;

import io.micrometer.prometheus.PrometheusConfig;
import io.micrometer.prometheus.PrometheusMeterRegistry;
import io.quarkus.arc.Arc;
import io.quarkus.arc.Components;
import io.quarkus.arc.ComponentsProvider;
import io.quarkus.arc.InjectableBean;
import io.quarkus.arc.impl.CreationalContextImpl;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.micrometer.runtime.binder.HttpBinderConfiguration;
import io.quarkus.runner.StandInValues;
import io.quarkus.runtime.ExecutorRecorder;
import io.quarkus.security.identity.CurrentIdentityAssociation;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.IdentityProviderManager;
import io.quarkus.security.runtime.AnonymousIdentityProvider;
import io.quarkus.security.runtime.QuarkusIdentityProviderManagerImpl;
import io.quarkus.security.runtime.SecurityIdentityAssociation;
import io.quarkus.security.spi.runtime.AuthorizationController;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationProvider;
import io.quarkus.undertow.runtime.QuarkusIdentityManager;
import io.quarkus.undertow.runtime.ServletHttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.CurrentVertxRequest;
import io.quarkus.vertx.http.runtime.security.BasicAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticationMechanism;
import io.quarkus.vertx.http.runtime.security.HttpAuthenticator;
import io.quarkus.vertx.http.runtime.security.HttpAuthorizer;
import io.quarkus.vertx.http.runtime.security.HttpSecurityPolicy;
import io.quarkus.vertx.http.runtime.security.PathMatchingHttpSecurityPolicy;
import io.smallrye.context.SmallRyeThreadContext;
import io.smallrye.health.SmallRyeHealthReporter;
import io.smallrye.health.api.AsyncHealthCheck;
import io.undertow.security.idm.IdentityManager;
import io.vertx.ext.web.RoutingContext;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.enterprise.context.RequestScoped;
import javax.enterprise.context.spi.CreationalContext;
import javax.enterprise.inject.Any;
import javax.enterprise.inject.Instance;
import javax.inject.Singleton;

import org.eclipse.microprofile.context.ThreadContext;
import org.eclipse.microprofile.health.HealthCheck;
import org.jboss.logging.Logger;

public class Default_ComponentsProvider implements ComponentsProvider {

    @Override
    public Components getComponents() {
        List<InjectableBean<?>> beans = List.of(
                new StandInBean<CurrentVertxRequest>(RequestScoped.class, CurrentVertxRequest::new, CurrentVertxRequest_ClientProxy::new, CurrentVertxRequest.class),
                new StandInBean<CurrentIdentityAssociation>(RequestScoped.class, Default_ComponentsProvider::identityAssociation, Default_ComponentsProvider::identityAssociationProxy, CurrentIdentityAssociation.class),
                new StandInBean<>(Singleton.class, ServletHttpSecurityPolicy::new, null, ServletHttpSecurityPolicy.class, HttpSecurityPolicy.class),
                new StandInBean<>(Singleton.class, Default_ComponentsProvider::identityManager, null, IdentityManager.class),
                new StandInBean<>(Singleton.class, Default_ComponentsProvider::identityProviderManager, null, IdentityProviderManager.class),
                new StandInBean<>(Singleton.class, Default_ComponentsProvider::httpAuthenticator, null, HttpAuthenticator.class),
                new StandInBean<>(Singleton.class, Default_ComponentsProvider::httpAuthorizer, null, HttpAuthorizer.class),
                new StandInBean<>(Singleton.class, StandInValues.SignInIdentityProvider::new, null, StandInValues.SignInIdentityProvider.class, IdentityProvider.class),
                new StandInBean<>(Singleton.class, AuthorizationController::new, null, AuthorizationController.class),
                new StandInBean<>(Singleton.class, PathMatchingHttpSecurityPolicy::new, null, PathMatchingHttpSecurityPolicy.class, HttpSecurityPolicy.class),
                new StandInBean<>(Singleton.class, Default_ComponentsProvider::healthReporter, null, SmallRyeHealthReporter.class),
                new StandInBean<>(Singleton.class, () -> new SmallRyeContextPropagationProvider().getAllThreadContext(), null, SmallRyeThreadContext.class, ThreadContext.class),
                new StandInBean<>(Singleton.class, () -> new PrometheusMeterRegistry(PrometheusConfig.DEFAULT), null, PrometheusMeterRegistry.class),
                new StandInBean<>(Singleton.class, synthetic("io_quarkus_micrometer_runtime_binder_HttpBinderConfiguration_97d170e1550eee4afc0af065b78cda302a97674c"), null, HttpBinderConfiguration.class),
                new StandInBean<>(Singleton.class, synthetic("io_quarkus_vertx_http_runtime_security_BasicAuthenticationMechanism_97d170e1550eee4afc0af065b78cda302a97674c"), null, BasicAuthenticationMechanism.class, HttpAuthenticationMechanism.class));
        Set<String> qualifiers = Set.of("javax.enterprise.inject.Any", "javax.enterprise.inject.Default", "javax.inject.Named",
                "javax.enterprise.context.Initialized", "javax.enterprise.context.BeforeDestroyed", "javax.enterprise.context.Destroyed",
                "javax.enterprise.inject.Intercepted", "io.smallrye.health.api.HealthGroup");
        // Observers, contexts, interceptor bindings and removed beans are all passed empty here,
        // whereas a registry generated by the build lists any it found.
        return new Components(beans, List.of(), List.of(), Map.of(), Collections::emptyList, Map.of(), qualifiers);
    }

    private static Supplier<Object> synthetic(String identifier) {
        return () -> ArcRecorder.supplierMap.get(identifier).get();
    }

    private static <T> T lookup(Class<T> type) {
        return Arc.container().instance(type).get();
    }

    // Sets a field that the class leaves to injection
    private static <T> T inject(T target, Class<?> declaringClass, String name, Object value) {
        try {
            Field field = declaringClass.getDeclaredField(name);
            field.setAccessible(true);
            field.set(target, value);
            return target;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static IdentityProviderManager identityProviderManager() {
        QuarkusIdentityProviderManagerImpl.Builder builder = QuarkusIdentityProviderManagerImpl.builder();
        for (IdentityProvider provider : Arc.container().select(IdentityProvider.class)) {
            builder.addProvider(provider);
        }
        builder.addProvider(new AnonymousIdentityProvider());
        builder.setBlockingExecutor(command -> ExecutorRecorder.getCurrent().execute(command));
        return builder.build();
    }

    private static SecurityIdentityAssociation identityAssociation() {
        return inject(new SecurityIdentityAssociation(), SecurityIdentityAssociation.class, "identityProviderManager", lookup(IdentityProviderManager.class));
    }

    private static QuarkusIdentityManager identityManager() {
        QuarkusIdentityManager identityManager = inject(new QuarkusIdentityManager(), QuarkusIdentityManager.class, "ipm", lookup(IdentityProviderManager.class));
        return inject(identityManager, QuarkusIdentityManager.class, "log", Logger.getLogger(QuarkusIdentityManager.class));
    }

    private static HttpAuthenticator httpAuthenticator() {
        return new HttpAuthenticator(lookup(IdentityProviderManager.class), Arc.container().select(PathMatchingHttpSecurityPolicy.class),
                Arc.container().select(HttpAuthenticationMechanism.class), (Instance) Arc.container().select(IdentityProvider.class));
    }

    private static HttpAuthorizer httpAuthorizer() {
        try {
            Constructor<HttpAuthorizer> constructor = HttpAuthorizer.class.getDeclaredConstructor(HttpAuthenticator.class,
                    IdentityProviderManager.class, AuthorizationController.class, Instance.class);
            constructor.setAccessible(true);
            return constructor.newInstance(lookup(HttpAuthenticator.class), lookup(IdentityProviderManager.class),
                    lookup(AuthorizationController.class), Arc.container().select(HttpSecurityPolicy.class));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SmallRyeHealthReporter healthReporter() {
        SmallRyeHealthReporter reporter = new SmallRyeHealthReporter();
        inject(reporter, SmallRyeHealthReporter.class, "allHealthChecks", Arc.container().select(HealthCheck.class, Any.Literal.INSTANCE));
        inject(reporter, SmallRyeHealthReporter.class, "allAsyncHealthChecks", Arc.container().select(AsyncHealthCheck.class, Any.Literal.INSTANCE));
        inject(reporter, SmallRyeHealthReporter.class, "beanManager", Arc.container().beanManager());
        reporter.postConstruct();
        return reporter;
    }

    private static CurrentIdentityAssociation identityAssociationProxy(StandInBean<CurrentIdentityAssociation> bean) {
        // This is a JDK proxy that implements only the interface, unlike an ArC client proxy,
        // which subclasses the bean class, so the injected value is not a
        // SecurityIdentityAssociation; each call goes to the active request's instance, and a
        // failing call's cause is rethrown as is.
        return (CurrentIdentityAssociation) Proxy.newProxyInstance(CurrentIdentityAssociation.class.getClassLoader(),
                new Class<?>[] { CurrentIdentityAssociation.class }, (proxy, method, args) -> {
                    try {
                        return method.invoke(bean.contextualInstance(), args);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    /**
     * A bean of this registry: its types, its scope and how an instance is made.
     */
    static final class StandInBean<T> implements InjectableBean<T> {

        private final Class<?> beanClass;
        private final Class<? extends Annotation> scope;
        private final Supplier<? extends T> factory;
        private final Set<Type> types;
        private final T clientProxy;

        StandInBean(Class<? extends Annotation> scope, Supplier<? extends T> factory, Function<StandInBean<T>, T> proxyFactory, Class<?>... types) {
            this.beanClass = types[0];
            this.scope = scope;
            this.factory = factory;
            this.types = new HashSet<>(Arrays.asList(types));
            this.types.add(Object.class);
            this.clientProxy = proxyFactory == null ? null : proxyFactory.apply(this);
        }

        @Override
        public String getIdentifier() {
            return beanClass.getName();
        }

        @Override
        public Class<? extends Annotation> getScope() {
            return scope;
        }

        @Override
        public Set<Type> getTypes() {
            return types;
        }

        @Override
        public Class<?> getBeanClass() {
            return beanClass;
        }

        @Override
        public T create(CreationalContext<T> creationalContext) {
            // Only the factory runs: unlike an ArC-generated bean, create does no field injection
            // and calls no @PostConstruct method, which is why inject sets such fields by hand and
            // healthReporter calls postConstruct itself.
            return factory.get();
        }

        @Override
        public T get(CreationalContext<T> creationalContext) {
            return clientProxy != null ? clientProxy : Arc.container().getActiveContext(scope).get(this, creationalContext);
        }

        // The instance of the request that is active on this thread
        T contextualInstance() {
            return Arc.container().requestContext().get(this, new CreationalContextImpl<>(this));
        }
    }

    /**
     * The client proxy of the request-scoped CurrentVertxRequest.
     */
    static final class CurrentVertxRequest_ClientProxy extends CurrentVertxRequest {

        private final StandInBean<CurrentVertxRequest> bean;

        CurrentVertxRequest_ClientProxy(StandInBean<CurrentVertxRequest> bean) {
            this.bean = bean;
        }

        @Override
        public RoutingContext getCurrent() {
            return bean.contextualInstance().getCurrent();
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current) {
            return bean.contextualInstance().setCurrent(current);
        }

        @Override
        public CurrentVertxRequest setCurrent(RoutingContext current, Object otherHttpContextObject) {
            return bean.contextualInstance().setCurrent(current, otherHttpContextObject);
        }

        @Override
        public Object getOtherHttpContextObject() {
            return bean.contextualInstance().getOtherHttpContextObject();
        }

        @Override
        public void setOtherHttpContextObject(Object otherHttpContextObject) {
            bean.contextualInstance().setOtherHttpContextObject(otherHttpContextObject);
        }
    }
}
