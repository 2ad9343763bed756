/*
 * Lazily starts one BackendServer per JVM on port 0, which lets the system pick a free port, and
 * publishes its base URL as the study.server system property.
 */
package com.renterio.study;

import com.renterio.study.backend.BackendServer;

/**
 * One backend replacement for the whole JVM (ServerApi keeps the first base URL it reads): started on a free
 * loopback port, its address handed to the app through the `study.server` setting.
 */
public final class TestServer {
    private static BackendServer server;

    private TestServer() {}

    /**
     * Synchronized so concurrent callers share one start. A start failure is rethrown as
     * IllegalStateException and leaves server null, so the next call tries again.
     */
    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                server = BackendServer.start(0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            // Set only after a successful start, so the property always holds the running server's
            // address.
            System.setProperty("study.server", server.baseUrl());
        }
        return server;
    }
}
