package com.zenletia.galtabex.common.model.bean;

/**
 * A newer address database: where to download it.
 */
public class AddressVersion {
    private int version;
    private String url;

    public int getVersion() {
        return version;
    }

    public String getUrl() {
        return url;
    }
}
