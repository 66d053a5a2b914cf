/*
 * Holds a wipe-off action together with a list of normal actions. The constructor stores its first
 * argument, drawPath, as wipeOff.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import com.galtabex.live.model.bean.LiveAction;

import java.util.List;

public class ExtraData {
    public LiveAction wipeOff;
    public List<LiveAction> allNormals;

    public ExtraData(LiveAction drawPath, List<LiveAction> allNormals) {
        this.wipeOff = drawPath;
        this.allNormals = allNormals;
    }

    @Override
    public String toString() {
        return "ExtraData{" +
                "wipeOff=" + wipeOff +
                ", allNormals=" + allNormals +
                '}';
    }
}
