package com.galtabex.live.model.livedomain.datasource.online.socket.bean;

import com.galtabex.live.model.http.bean.Port;

import java.util.Arrays;

/**
 * An access point with its measured ping delay in ms (-1 when the ping failed), the raw samples
 * and whether it is the port the socket is connected to.
 */
public class DelayedPort {
    public float delay;
    public Port port;
    public int[] delays;
    private boolean connected;

    public DelayedPort(float delay, Port port) {
        this.delay = delay;
        this.port = port;
    }

    public boolean isConnected() {
        return connected;
    }

    public void setConnected(boolean connected) {
        this.connected = connected;
    }

    @Override
    public String toString() {
        return "DelayedPort{delay=" + delay + ", port=" + port + ", delays=" + Arrays.toString(delays)
                + ", connected=" + connected + "}";
    }
}
