package com.zenletia.galtabex.common.model.bean;

/**
 * The server's answer to an address database version check.
 */
public class AddressEntity {
    private boolean latestVersion;
    private AddressVersion version;

    public boolean isLatestVersion() {
        return latestVersion;
    }

    public AddressVersion getVersion() {
        return version;
    }
}
