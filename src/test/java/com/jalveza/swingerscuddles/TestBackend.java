package com.jalveza.swingerscuddles;

import backend.Backend;

/** Starts the backend stand-in once per test JVM and points the app's transport at it. */
public final class TestBackend {

    private static String url;

    private TestBackend() {
    }

    public static synchronized String start() throws java.io.IOException {
        if (url == null) {
            url = Backend.start(0);
            System.setProperty("backend.url", url);
        }
        return url;
    }

    /** A base URL where nothing listens: the app's calls to it fail as with no network. */
    public static String unreachable() throws java.io.IOException {
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            return "http://127.0.0.1:" + closed.getLocalPort() + "/_ah/api/";
        }
    }
}
