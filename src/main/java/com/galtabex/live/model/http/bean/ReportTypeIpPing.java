/*
 * Report payload for the ip_ping type carrying a list of DelayedPort entries, written out by its
 * own getParamsStr instead of the base class's reflective one.
 */
package com.galtabex.live.model.http.bean;

import com.galtabex.live.model.livedomain.datasource.online.socket.bean.DelayedPort;

import java.util.List;

public class ReportTypeIpPing extends AbsReportType {
    private List<DelayedPort> ips;

    public ReportTypeIpPing(List<DelayedPort> ips) {
        super(AbsReportType.TYPE_IP_PING);
        this.ips = ips;
    }


    public List<DelayedPort> getIps() {
        return ips;
    }

    @Override
    public String getParamsStr() {
        StringBuilder sb = new StringBuilder();
        for (DelayedPort p : ips) {
            sb.append("ip" + p.port.getIp());
            sb.append("=");
            for (int i = 0; i < p.delays.length; i++) {
                sb.append(p.delays[i]);
                if (i < p.delays.length - 1)
                    sb.append(",");
            }
            sb.append(";");
        }
        sb.append("userId=" + getUserId());
        sb.append(";");
        sb.append("device=" + getDevice());
        sb.append(";");
        addExtra(sb);
        return sb.toString();
    }

    public void setIps(List<DelayedPort> ips) {
        this.ips = ips;
    }
}
