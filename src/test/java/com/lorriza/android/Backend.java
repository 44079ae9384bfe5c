package com.lorriza.android;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

import stub.backend.StubBackend;

/**
 * Where the backend stand-in listens for this JVM: one free loopback port, chosen once and handed
 * to the app through the lorriza.api.url setting before any of its Retrofit instances is built, and
 * Sentry's DSN for its envelope endpoint through lorriza.sentry.dsn before the Application starts
 * (set again at each start, as Robolectric restores system properties after each test).
 */
public final class Backend {
    public static final int PORT;

    static {
        String port = System.getProperty("lorriza.stub.port");
        if (port == null) {
            try (ServerSocket socket = new ServerSocket(0)) {
                port = String.valueOf(socket.getLocalPort());
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            System.setProperty("lorriza.stub.port", port);
        }
        PORT = Integer.parseInt(port);
    }

    /** A fresh stand-in (seeded state) on this JVM's port, with the app and its Sentry pointed at it. */
    public static StubBackend start() {
        System.setProperty("lorriza.api.url", "http://127.0.0.1:" + PORT + "/");
        StubBackend backend = new StubBackend(PORT).start();
        System.setProperty("lorriza.sentry.dsn", backend.getSentryDsn());
        return backend;
    }

    private Backend() {
    }
}
