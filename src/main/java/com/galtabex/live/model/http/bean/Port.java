/*
 * Describes one server endpoint: host name, IP, city, a facilitator name and port numbers for
 * business, HTTP, MP3 and WebSocket traffic, plus an integer id and a long registration time. The
 * class only stores and returns values, with no checks on any of them.
 */
package com.galtabex.live.model.http.bean;

public class Port {

    /**
     * Port values are kept as strings exactly as given, so a caller that needs a number must parse
     * them and handle text that is not numeric.
     */
    private String bussinessPort;
    private String city;
    private String facilitator;
    private String hostname;
    private String httpPort;
    private int id;
    private String ip;
    private String mp3Port;
    /**
     * Held as a long; this class sets no unit or range for it.
     */
    private long registerTime;
    private String wsPort;

    public String getBussinessPort() {
        return bussinessPort;
    }

    public String getCity() {
        return city;
    }

    public String getFacilitator() {
        return facilitator;
    }

    public String getHostname() {
        return hostname;
    }

    public String getHttpPort() {
        return httpPort;
    }

    public int getId() {
        return id;
    }

    public String getIp() {
        return ip;
    }

    public String getMp3Port() {
        return mp3Port;
    }

    public long getRegisterTime() {
        return registerTime;
    }

    public String getWsPort() {
        return wsPort;
    }

    public void setBussinessPort(String bussinessPort) {
        this.bussinessPort = bussinessPort;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setFacilitator(String facilitator) {
        this.facilitator = facilitator;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setHttpPort(String httpPort) {
        this.httpPort = httpPort;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMp3Port(String mp3Port) {
        this.mp3Port = mp3Port;
    }

    public void setRegisterTime(long registerTime) {
        this.registerTime = registerTime;
    }

    public void setWsPort(String wsPort) {
        this.wsPort = wsPort;
    }

    @Override
    public String toString() {
        // Prints all ten fields; the string fields are quoted, id and registerTime are not.
        return "Port{" +
                "bussinessPort='" + bussinessPort + '\'' +
                ", city='" + city + '\'' +
                ", facilitator='" + facilitator + '\'' +
                ", hostname='" + hostname + '\'' +
                ", httpPort='" + httpPort + '\'' +
                ", id=" + id +
                ", ip='" + ip + '\'' +
                ", mp3Port='" + mp3Port + '\'' +
                ", registerTime=" + registerTime +
                ", wsPort='" + wsPort + '\'' +
                '}';
    }
}
