/*
 * Stand-in for the application's provider of this name, which the REST client provider step loads
 * by class name. This service serves no older API version, so every request passes unchanged.
 */
package io.apicurio.registry.rest;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.ext.Provider;

@Provider
public class CompatibilityV1ApiRequestFilter implements ContainerRequestFilter {

    @Override
    public void filter(ContainerRequestContext requestContext) {
    }
}
