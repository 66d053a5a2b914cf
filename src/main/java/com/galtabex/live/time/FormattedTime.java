/*
 * Holds the text that TimeFormatter.formatDuration builds, together with its unit level.
 */
package com.galtabex.live.time;

public class FormattedTime {

    public int level;
    public String text;

    public FormattedTime(int level, String text) {
        this.level = level;
        this.text = text;
    }
}
