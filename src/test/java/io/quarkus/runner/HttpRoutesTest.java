/*
 * Sends HTTP requests through TestService.send to the service that TestService runs, checking
 * status codes, headers and bodies of the health, metrics, CORS, permission and form routes. All
 * tests share that one service, so state such as request counters carries over between them, and
 * each test makes any request it relies on itself.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.http.HttpResponse;
import java.util.Base64;
import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * The routes and filters of the started service, over HTTP as a caller uses them.
 */
class HttpRoutesTest {

    @Test
    void healthRoutesAnswerUp() throws Exception {
        // Covers the root, the standard checks, and the well and group routes. Each must answer
        // 200 with status UP.
        for (String path : List.of("/health", "/health/live", "/health/ready", "/health/started", "/health/well", "/health/group", "/health/group/any")) {
            HttpResponse<String> response = TestService.send("GET", path);
            assertEquals(200, response.statusCode(), path);
            assertTrue(response.body().contains("\"status\": \"UP\""), path + ": " + response.body());
        }
    }

    @Test
    void metricsCountTheRequestsJustAnsweredInTheAcceptedFormat() throws Exception {
        // Makes a request first, so the counter checked below exists even when this test runs
        // before the others.
        TestService.send("GET", "/health/live");
        HttpResponse<String> text = TestService.send("GET", "/metrics", "Accept", "text/plain");
        assertEquals(200, text.statusCode());
        // Asking for text/plain gives the Prometheus text format, version 0.0.4. With no Accept
        // header the answer is OpenMetrics, and JSON gets 406 on both /metrics and its sub-path.
        assertTrue(text.headers().firstValue("Content-Type").orElse("").contains("version=0.0.4"));
        assertTrue(text.body().contains("http_server_requests_seconds_count{method=\"GET\""), text.body());
        assertTrue(TestService.send("GET", "/metrics").headers().firstValue("Content-Type").orElse("").startsWith("application/openmetrics-text"));
        assertEquals(200, TestService.send("GET", "/metrics/any", "Accept", "text/plain").statusCode());
        assertEquals(406, TestService.send("GET", "/metrics", "Accept", "application/json").statusCode());
        assertEquals(406, TestService.send("GET", "/metrics/any", "Accept", "application/json").statusCode());
    }

    @Test
    void pathThatNoRouteTakesReachesTheServletContainer() throws Exception {
        // No router route matches this path, so the servlet container answers with its 404 page.
        HttpResponse<String> response = TestService.send("GET", "/no/route/here");
        assertEquals(404, response.statusCode());
        assertTrue(response.body().contains("Not Found"), response.body());
    }

    @Test
    void corsAnswersPreflightOfAllowedOriginAndRefusesOthers() throws Exception {
        HttpResponse<String> allowed = TestService.send("OPTIONS", "/health", "Origin", "http://client.test", "Access-Control-Request-Method", "GET");
        assertEquals(200, allowed.statusCode());
        assertEquals("http://client.test", allowed.headers().firstValue("access-control-allow-origin").orElse(null));
        assertTrue(allowed.headers().firstValue("access-control-allow-methods").orElse("").contains("GET"));
        HttpResponse<String> refused = TestService.send("OPTIONS", "/health", "Origin", "http://other.test", "Access-Control-Request-Method", "GET");
        assertEquals(403, refused.statusCode());
    }

    @Test
    void permissionRuleChallengesAnonymousCallersAndLeavesOtherPathsOpen() throws Exception {
        // A permission rule must require authentication for /secured/page. Nothing under /open is
        // covered, so that path gets 404 as unknown.
        HttpResponse<String> anonymous = TestService.send("GET", "/secured/page");
        assertEquals(401, anonymous.statusCode());
        assertEquals("basic", anonymous.headers().firstValue("www-authenticate").orElse(null));
        assertEquals(404, TestService.send("GET", "/open/page").statusCode());
    }

    @Test
    void refusedCredentialsEndInAChallengeNotAnError() throws Exception {
        // The encoded user:secret pair must match no identity. The test expects 401 even on
        // /health, which needs no sign-in.
        String credentials = "Basic " + Base64.getEncoder().encodeToString("user:secret".getBytes());
        assertEquals(401, TestService.send("GET", "/secured/page", "Authorization", credentials).statusCode());
        assertEquals(401, TestService.send("GET", "/health", "Authorization", credentials).statusCode());
    }

    @Test
    void formPostLocationResolvesTheIdentityAndPassesOn() throws Exception {
        // A POST with no body to the form post location must pass identity resolution without a
        // 500 and end in 405.
        HttpResponse<String> response = TestService.send("POST", "/j_security_check");
        assertNotEquals(500, response.statusCode());
        assertEquals(405, response.statusCode());
    }
}
