package com.danikula.videocache.file;

import java.io.File;

/**
 * Cache limit that fits while the number of cached files stays within the maximum.
 */
public class TotalCountLruDiskUsage extends LruDiskUsage {

    private final int maxCount;

    public TotalCountLruDiskUsage(int maxCount) {
        // Zero and negative limits are rejected when the limit is built.
        if (maxCount <= 0) {
            throw new IllegalArgumentException("Max count must be positive number!");
        }
        this.maxCount = maxCount;
    }

    @Override
    protected boolean accept(File file, long totalSize, int totalCount) {
        // A file count equal to the maximum still fits.
        return totalCount <= maxCount;
    }
}
