package com.galtabex.live.model.livedomain.datasource.archive;

import com.galtabex.live.model.bean.LiveAction;

import java.util.List;

/**
 * One seek of the old archive format: its actions sorted by timeline, the audio range they span,
 * the request's playback type and whether the range reaches the clip end.
 */
public class SeekResult {
    public final List<LiveAction> actions;
    public final SeekRange range;
    public final Integer playbackType;
    public final boolean eof;

    public SeekResult(List<LiveAction> actions, SeekRange range, int playbackType, boolean eof) {
        this.actions = actions;
        this.range = range;
        this.playbackType = playbackType;
        this.eof = eof;
    }
}
