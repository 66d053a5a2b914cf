package com.zenletia.galtabex;

import com.zenletia.stubserver.StubServer;

/**
 * One backend stand-in for all test classes of a JVM: the app builds its network clients once a process, on the
 * debug host it reads first, so every class must talk to the same server.
 */
public final class TestBackend {
    private static StubServer server;

    private TestBackend() {
    }

    public static synchronized StubServer start() throws Exception {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("galtabex.debug.host", "http://127.0.0.1:" + server.port());
        }
        return server;
    }
}
