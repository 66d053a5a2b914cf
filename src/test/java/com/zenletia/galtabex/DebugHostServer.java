package com.zenletia.galtabex;

import com.zenletia.stubserver.StubServer;
import java.net.URI;

/**
 * Starts the backend stand-in for a test class on the one port of the run: the app builds its clients once a process
 * from the first debug host it reads, so every class serves on that port (a fresh state each start).
 */
public final class DebugHostServer {
    private static final String KEY = "galtabex.debug.host";

    public static StubServer start() throws Exception {
        String host = System.getProperty(KEY);
        StubServer server = StubServer.start(host == null ? 0 : URI.create(host).getPort());
        System.setProperty(KEY, "http://127.0.0.1:" + server.port());
        return server;
    }
}
