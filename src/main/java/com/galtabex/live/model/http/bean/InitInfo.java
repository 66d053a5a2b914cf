package com.galtabex.live.model.http.bean;

import java.util.List;

/**
 * The room configuration (api/room/config): the room's state, the features switched on for it and
 * the servers the PPT files are fetched from, tried in order.
 */
public class InitInfo {
    private Room room;
    private Feature feature;
    private List<String> pptRepos;

    public Room getRoom() {
        return room;
    }

    public Feature getFeature() {
        return feature;
    }

    public List<String> getPptRepos() {
        return pptRepos;
    }

    public static class Room {
        private int state;

        public int getState() {
            return state;
        }
    }

    /** 1 switches a feature on. */
    public static class Feature {
        private int httpDNS;
        private int cdnPlayback;

        public int getHttpDNS() {
            return httpDNS;
        }

        public int getCdnPlayback() {
            return cdnPlayback;
        }
    }
}
