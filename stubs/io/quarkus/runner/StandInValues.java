/*
 * Stand-ins for the values that the runtime synthetic beans read from parts this project does not
 * hold: the sign-in service's user-info cache and tenant configuration (proxykey45 and 47), which
 * are not rebuilt here; the data source (proxykey95), of which none is configured; and the
 * application's list of dynamic config properties (proxykey123), of which this service has none.
 * A bean that nothing here can give fails when it is used, not at start. The sign-in service's
 * check of user names and passwords stands here too, and refuses every one.
 */
package io.quarkus.runner;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.security.AuthenticationFailedException;
import io.quarkus.security.identity.AuthenticationRequestContext;
import io.quarkus.security.identity.IdentityProvider;
import io.quarkus.security.identity.SecurityIdentity;
import io.quarkus.security.identity.request.UsernamePasswordAuthenticationRequest;
import io.smallrye.mutiny.Uni;

import java.util.List;
import java.util.function.Supplier;

public final class StandInValues {

    private StandInValues() {
    }

    public static Supplier<Object> unavailable(String what) {
        return () -> {
            throw new IllegalStateException(what + " is not part of this service");
        };
    }

    public static RuntimeValue<List<Object>> dynamicConfigProperties() {
        return new RuntimeValue<>(List.of());
    }

    /**
     * The sign-in service's check of the credentials that basic authentication sends: it refuses.
     */
    public static class SignInIdentityProvider implements IdentityProvider<UsernamePasswordAuthenticationRequest> {

        @Override
        public Class<UsernamePasswordAuthenticationRequest> getRequestType() {
            return UsernamePasswordAuthenticationRequest.class;
        }

        @Override
        public Uni<SecurityIdentity> authenticate(UsernamePasswordAuthenticationRequest request, AuthenticationRequestContext context) {
            return Uni.createFrom().failure(new AuthenticationFailedException());
        }
    }
}
