// Stand-in for the Sobot customer-service SDK's Information: written from the project's calls; not the library.
package com.sobot.chat.api.model;

/** The user and app details a chat starts with. */
public class Information {

    private String uid;
    private String appkey;
    private String uname;
    private boolean artificialIntelligence;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setAppkey(String appkey) {
        this.appkey = appkey;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public void setArtificialIntelligence(boolean artificialIntelligence) {
        this.artificialIntelligence = artificialIntelligence;
    }
}
