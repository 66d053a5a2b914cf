/*
 * A JSBean whose payload describes a share: image, title, content, link, callback, thumbnail, a
 * single platform number and a list of platform numbers.
 */
package com.zenletia.galtabex.common.model.bean;

public class ShareData extends JSBean<ShareData.JSShareBean> {

    public static class JSShareBean {
        public String img;
        public String title;
        public String content;
        public String url;
        public String callback;
        public int platform;
        public int[] platformList;
        public String thumbImg;
    }
}
