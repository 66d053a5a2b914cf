/*
 * Holds one public url string, read and written directly, which toString prints in quotes.
 */
package com.zenletia.galtabex.feedback.model.bean;

public class UploadBean {
    public String url;

    @Override
    public String toString() {
        return "UploadBean{" +
                "url='" + url + '\'' +
                '}';
    }
}
