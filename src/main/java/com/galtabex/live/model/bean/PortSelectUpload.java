package com.galtabex.live.model.bean;

import java.util.Map;

/**
 * Sent as JSON to api/translator/select: each pinged server's id with its delay samples.
 */
public class PortSelectUpload {
    private Map scanResults;

    public void setScanResults(Map scanResults) {
        this.scanResults = scanResults;
    }
}
