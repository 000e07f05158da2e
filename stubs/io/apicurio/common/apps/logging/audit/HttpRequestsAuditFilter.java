/*
 * Stand-in for the application's audit filter of this name, which the REST client provider step
 * loads by class name. It logs each request's method and path to the audit category.
 */
package io.apicurio.common.apps.logging.audit;

import javax.ws.rs.container.ContainerRequestContext;
import javax.ws.rs.container.ContainerRequestFilter;
import javax.ws.rs.ext.Provider;

import org.jboss.logging.Logger;

@Provider
public class HttpRequestsAuditFilter implements ContainerRequestFilter {

    private static final Logger LOG = Logger.getLogger("audit");

    @Override
    public void filter(ContainerRequestContext requestContext) {
        LOG.infof("%s %s", requestContext.getMethod(), requestContext.getUriInfo().getPath());
    }
}
