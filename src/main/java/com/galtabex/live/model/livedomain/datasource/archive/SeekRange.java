/*
 * Holds a first and a last Index as a pair of public fields.
 */
package com.galtabex.live.model.livedomain.datasource.archive;

import com.galtabex.live.model.proto.message.Index;

public class SeekRange {
    public Index first;
    public Index last;

    public SeekRange(Index first, Index last) {
        this.first = first;
        this.last = last;
    }

    @Override
    public String toString() {
        return "Seek{" +
                "first=" + first +
                ", last=" + last +
                '}';
    }
}
