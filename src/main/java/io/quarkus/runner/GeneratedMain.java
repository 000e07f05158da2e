/*
 * The main class of the runner jar, as a Quarkus build generates it: Quarkus.run starts
 * ApplicationImpl and waits until the application is stopped.
 */
package io.quarkus.runner;

import io.quarkus.runtime.Quarkus;

public class GeneratedMain {

    public static void main(String[] args) {
        Quarkus.run(args);
    }
}
