/*
 * Holds a play URL with its start time and share flag; the flag is stored as an int and read back
 * as a boolean.
 */
package com.zenletia.galtabex.play.onlineplay.model.bean;

public class LivePlayUrl {

    private int needShowShareButton;
    private long stime;
    private String url;

    /**
     * Any nonzero value, such as 1 or -1, reads as true; only 0 reads as false.
     */
    public boolean getNeedShowShareButton() {
        return needShowShareButton != 0;
    }

    public long getStime() {
        return stime;
    }

    public String getUrl() {
        return url;
    }

    public void setNeedShowShareButton(int needShowShareButton) {
        this.needShowShareButton = needShowShareButton;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Only url appears in the text; stime and the share flag are left out.
     */
    @Override
    public String toString() {
        return "LivePlayUrl{" +
                "url='" + url + '\'' +
                '}';
    }
}
