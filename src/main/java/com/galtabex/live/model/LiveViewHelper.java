/*
 * Holds one static method, bindLiveView, whose body is empty, so a call leaves the view unchanged.
 */
package com.galtabex.live.model;

public final class LiveViewHelper {
    public static void bindLiveView(LiveRoomView view) {
    }
}
