/*
 * Configuration holder with public fields: a duid, stime, a list of typed entries, each with a
 * type number, name and label, and two int settings. toString leaves out qbTest and actType.
 */
package com.zenletia.galtabex.common.model.bean;

import java.util.List;

public class Config {
    public String duid;
    public long stime;
    public List<WsTypesBean> wsTypes;
    public int qbTest;
    public int actType;

    @Override
    public String toString() {
        return "Config{" +
                "duid='" + duid + '\'' +
                ", stime=" + stime +
                ", wsTypes=" + wsTypes +
                '}';
    }

    public static class WsTypesBean {
        public int wsType;
        public String name;
        public String umengLabel;
    }
}
