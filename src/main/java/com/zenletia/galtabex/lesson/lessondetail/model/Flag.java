/*
 * Holds the display state of a lesson-detail page: one of four int state codes, a page id, and an
 * EmptyMsg that describes the image and two text lines for the empty view. Callers switch the
 * state with setState. Nothing ties the state to what the EmptyMsg contains.
 */
package com.zenletia.galtabex.lesson.lessondetail.model;

import com.zenletia.galtabex.R;

public class Flag {


    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADING = 1;
    public static final int STATE_EMPTY = 2;
    public static final int STATE_ERROR = 3;

    private int state;
    private int pageId;
    private EmptyMsg emptyMsg;
    /**
     * The state is stored as given, with no check against the four constants. A fresh EmptyMsg is
     * made here, so getEmptyMsg returns non-null until setEmptyMsg replaces it.
     */
    public Flag(int state){
        this.state = state;
        emptyMsg = new EmptyMsg();
    }


    public EmptyMsg getEmptyMsg() {
        return emptyMsg;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    @Override
    public String toString() {
        return "Flag{" +
                "state=" + state +
                ", pageId=" + pageId +
                ", emptyMsg=" + emptyMsg +
                '}';
    }

    public static class EmptyMsg{
        public boolean emptyImg;
        /**
         * Defaults to the bundled empty logo; emptyImg starts false and both text lines start
         * null.
         */
        public Integer imgResId = R.drawable.img_empty_logo;
        public String textUp;

        public String textDown;
        @Override
        public String toString() {
            return "EmptyMsg{" +
                    "emptyImg=" + emptyImg +
                    ", imgResId=" + imgResId +
                    ", textUp='" + textUp + '\'' +
                    ", textDown='" + textDown + '\'' +
                    '}';
        }
    }

    public void setEmptyMsg(EmptyMsg emptyMsg) {
        this.emptyMsg = emptyMsg;
    }


    public int getPageId() {
        return pageId;
    }

    public void setPageId(int pageId) {
        this.pageId = pageId;
    }
}
