/*
 * Keeps one backend for the whole test JVM and publishes its URL in the backend.url system
 * property. start launches it on the first call only. offline points that property at a local port
 * where nothing listens while the steps run, then always restores the backend's URL, even when the
 * steps throw.
 */
package com.jalveza.swingerscuddles;

import backend.Backend;

/** Starts the backend stand-in once per test JVM and points the app's transport at it. */
public final class TestBackend {

    private static String url;

    private TestBackend() {
    }

    /**
     * Synchronized and cached in url, so concurrent or repeated calls start the backend once and
     * all get the same URL.
     */
    public static synchronized String start() throws java.io.IOException {
        if (url == null) {
            url = Backend.start(0);
            System.setProperty("backend.url", url);
        }
        return url;
    }

    /** What a test does while the backend is out of reach. */
    public interface Steps {
        void run() throws Exception;
    }

    /** Runs the steps with the app pointed where nothing listens, as with no network, then at the backend again. */
    public static void offline(Steps steps) throws Exception {
        String backend = start();
        // Binding port 0 takes a free port, and closing the socket at the end of the try leaves
        // that port known but with no listener, so connections there are refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("backend.url", "http://127.0.0.1:" + closed.getLocalPort() + "/_ah/api/");
        }
        try {
            steps.run();
        } finally {
            System.setProperty("backend.url", backend);
        }
    }
}
