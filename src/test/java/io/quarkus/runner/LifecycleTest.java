/*
 * Runs the service twice, as separate JVMs on one fixed port. The first must start and log its
 * listening line. The second must fail on the taken port and exit non-zero. SIGTERM to the first
 * must then stop it and free the port. Service collects each process's merged output on a reader
 * thread, and awaitLine polls that text.
 */
package io.quarkus.runner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

/**
 * Starts and stops the service as its own process, from GeneratedMain as the runner jar does.
 */
class LifecycleTest {

    /**
     * Fixed, so the second process collides with the first.
     */
    private static final int PORT = 18081;

    @Test
    void startsOnTheConfiguredPortRefusesATakenOneAndStopsOnSigterm() throws Exception {
        Service first = new Service();
        assertTrue(first.awaitLine("Listening on: http://0.0.0.0:" + PORT), first.output.toString());

        Service second = new Service();
        assertTrue(second.process.waitFor(60, TimeUnit.SECONDS), "a start on a taken port must end");
        assertNotEquals(0, second.process.exitValue());
        assertTrue(second.output.toString().contains("Port " + PORT + " seems to be in use"), second.output.toString());

        // SIGTERM, leaving the output stream open to read the end of the log
        first.process.toHandle().destroy();
        // ProcessHandle.destroy asks for normal termination, which on Unix is SIGTERM. The
        // 15-second wait bounds the shutdown.
        assertTrue(first.process.waitFor(15, TimeUnit.SECONDS), "SIGTERM must end the process within the shutdown timeout");
        assertTrue(first.awaitLine("stopped in"), first.output.toString());
        // Binding the port succeeds only once the stopped process has released it.
        try (ServerSocket freed = new ServerSocket(PORT)) {
            assertEquals(PORT, freed.getLocalPort());
        }
    }

    /**
     * The service in a process of its own, with its console output collected.
     */
    private static final class Service {

        /**
         * A StringBuffer, because the reader thread appends while the test thread reads.
         */
        final StringBuffer output = new StringBuffer();
        final Process process;

        Service() throws Exception {
            String java = Path.of(System.getProperty("java.home"), "bin", "java").toString();
            // Uses the same java binary and class path as the test and passes the port as a system
            // property. stderr is merged into stdout, so one reader sees both.
            process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "-Dquarkus.http.port=" + PORT,
                    "io.quarkus.runner.GeneratedMain").redirectErrorStream(true).start();
            Thread reader = new Thread(() -> {
                try (BufferedReader lines = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line = lines.readLine(); line != null; line = lines.readLine()) {
                        output.append(line).append('\n');
                    }
                } catch (Exception ignored) {
                    // the process ended
                }
            });
            // A daemon, so a reader still blocked on a live process never keeps the test JVM
            // running.
            reader.setDaemon(true);
            reader.start();
        }

        boolean awaitLine(String text) throws InterruptedException {
            // Polls every 50 ms for at most 1200 rounds, about 60 seconds, then reports whether
            // the text appeared.
            for (int i = 0; i < 1200 && !output.toString().contains(text); i++) {
                Thread.sleep(50);
            }
            return output.toString().contains(text);
        }
    }
}
