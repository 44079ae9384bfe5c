package com.lorriza.android;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.ServerSocket;

/**
 * Where the backend stand-in listens for this JVM: one free loopback port, chosen once and handed
 * to the app through the lorriza.api.url setting before any of its Retrofit instances is built.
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
            System.setProperty("lorriza.api.url", "http://127.0.0.1:" + port + "/");
        }
        PORT = Integer.parseInt(port);
    }

    private Backend() {
    }
}
