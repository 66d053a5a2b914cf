/*
 * Holds a version string and a map from string keys to integers, with plain getters and setters;
 * the map is stored and returned as the same instance, so changes made outside show through.
 */
package com.galtabex.live.model.http.bean;

import java.util.HashMap;

public class TestNetState {
    private HashMap<String, Integer> rooms;
    private String version;

    public HashMap<String, Integer> getRooms() {
        return rooms;
    }

    public String getVersion() {
        return version;
    }

    public void setRooms(HashMap<String, Integer> rooms) {
        this.rooms = rooms;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    @Override
    public String toString() {
        return "TestNetState{" +
                "rooms=" + rooms +
                ", version='" + version + '\'' +
                '}';
    }
}
