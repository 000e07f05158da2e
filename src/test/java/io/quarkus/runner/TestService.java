/*
 * Gives the tests one shared running service on PORT: start launches it at most once and then, on
 * every call, polls until the application reports started or the launch thread has stored a
 * failure, so send can call start before each request and callers need no setup order.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Application;
import io.quarkus.runtime.Quarkus;
import io.quarkus.runtime.StartupContext;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;

/**
 * Starts the service once per test run the way GeneratedMain does, with Quarkus.run on a thread of
 * its own, after setting the properties the tests rely on.
 */
final class TestService {

    static final int PORT = 18080;

    /**
     * Pinned to HTTP/1.1 so requests to the plain-HTTP port carry no HTTP/2 upgrade attempt.
     */
    private static final HttpClient CLIENT = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
    /**
     * Written by the launch thread and read by the polling caller, hence volatile.
     */
    private static volatile Throwable failure;
    private static boolean started;

    private TestService() {
    }

    static synchronized StartupContext start() throws Exception {
        if (!started) {
            // Set before launching, so a call after a failed start does not launch again but
            // rethrows the stored failure at once.
            started = true;
            // These must be in place before Quarkus.run reads its configuration on the new thread.
            System.setProperty("quarkus.http.port", String.valueOf(PORT));
            System.setProperty("quarkus.http.cors", "true");
            System.setProperty("quarkus.http.cors.origins", "http://client.test");
            System.setProperty("quarkus.http.auth.permission.secured.paths", "/secured/*");
            System.setProperty("quarkus.http.auth.permission.secured.policy", "authenticated");
            Thread main = new Thread(() -> {
                try {
                    Quarkus.run(null, (exitCode, throwable) -> failure = throwable);
                } catch (Throwable throwable) {
                    failure = throwable;
                }
            }, "test-main");
            // Daemon, so the test JVM can exit without stopping the service.
            main.setDaemon(true);
            main.start();
        }
        // 1200 polls of 50 ms allow about 60 seconds for startup.
        for (int i = 0; i < 1200; i++) {
            if (failure != null) {
                throw new IllegalStateException("The service failed to start", failure);
            }
            Application application = Application.currentApplication();
            if (application != null && application.isStarted()) {
                return ApplicationImpl.STARTUP_CONTEXT;
            }
            Thread.sleep(50);
        }
        throw new IllegalStateException("The service did not start");
    }

    static HttpResponse<String> send(String method, String path, String... headers) throws Exception {
        start();
        HttpRequest.Builder request = HttpRequest.newBuilder(URI.create("http://localhost:" + PORT + path))
                .method(method, HttpRequest.BodyPublishers.noBody());
        if (headers.length > 0) {
            request.headers(headers);
        }
        return CLIENT.send(request.build(), HttpResponse.BodyHandlers.ofString());
    }
}
