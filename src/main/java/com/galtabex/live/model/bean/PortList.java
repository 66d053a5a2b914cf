package com.galtabex.live.model.bean;

import com.galtabex.live.model.http.bean.Port;

import java.util.List;

/**
 * The translator schedule (api/translator/schedule, api/translator/select): the servers to try and
 * how many milliseconds apart to ping them.
 */
public class PortList {
    private List<Port> list;
    private int pingMill;

    public List<Port> getList() {
        return list;
    }

    public int getPingMill() {
        return pingMill;
    }

    @Override
    public String toString() {
        return "PortList{list=" + list + ", pingMill=" + pingMill + '}';
    }
}
