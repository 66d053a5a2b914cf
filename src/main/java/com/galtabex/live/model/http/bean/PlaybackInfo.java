/*
 * Holds playback metadata: a data size, the meta file name, its MD5 string and a list of prefixes.
 * dataSize has a getter but no setter, so it keeps its default 0 unless filled from outside these
 * methods.
 */
package com.galtabex.live.model.http.bean;

import java.io.Serializable;
import java.util.List;

public class PlaybackInfo implements Serializable {
    private int dataSize;
    private String metaFile;
    private String metaMd5;
    private List<String> metaPrefix;

    public int getDataSize() {
        return dataSize;
    }

    public String getMetaFile() {
        return metaFile;
    }

    public String getMetaMd5() {
        return metaMd5;
    }

    public List<String> getMetaPrefix() {
        return metaPrefix;
    }

    public void setMetaFile(String metaFile) {
        this.metaFile = metaFile;
    }

    public void setMetaMd5(String metaMd5) {
        this.metaMd5 = metaMd5;
    }

    public void setMetaPrefix(List<String> metaPrefix) {
        this.metaPrefix = metaPrefix;
    }
}
