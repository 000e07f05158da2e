/*
 * Stand-in for the application's response filter of this name, which the REST client provider step
 * loads by class name. HTTP metrics are recorded through the Vert.x metrics options, so responses
 * pass unchanged.
 */
package io.apicurio.registry.metrics;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerResponseContext;
import javax.ws.rs.container.ContainerResponseFilter;
import javax.ws.rs.ext.Provider;

@Provider
public class RestMetricsResponseFilter implements ContainerResponseFilter {

    @Override
    public void filter(ContainerRequestContext requestContext, ContainerResponseContext responseContext) {
    }
}
