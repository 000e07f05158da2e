/*
 * Stand-in for the application's exception mapper of this name, which the REST client provider step
 * loads by class name. It keeps the response a WebApplicationException carries and answers any
 * other exception with 500 and its message.
 */
package io.apicurio.registry.rest;

import javax.ws.rs.WebApplicationException;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.ext.ExceptionMapper;
import javax.ws.rs.ext.Provider;

@Provider
public class RegistryExceptionMapper implements ExceptionMapper<Throwable> {

    @Override
    public Response toResponse(Throwable exception) {
        if (exception instanceof WebApplicationException) {
            return ((WebApplicationException) exception).getResponse();
        }
        return Response.serverError().type(MediaType.TEXT_PLAIN_TYPE).entity(String.valueOf(exception.getMessage())).build();
    }
}
