/*
 * Stand-in for the application's provider of this name, which the REST client provider step loads
 * by class name. No readiness check of response times is registered here, so responses pass
 * unchanged.
 */
package io.apicurio.registry.metrics.health.readiness;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

@Provider
public class ResponseTimeoutReadinessCheck implements ContainerResponseFilter {

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) {
    }
}
