package com.danikula.videocache.file;

import java.io.File;

/**
 * Cache limit that fits while the total size of the cached files stays within the maximum.
 *
 */
public class TotalSizeLruDiskUsage extends LruDiskUsage {

    /**
    * Maximum total size of the cached files
     * */
    private final long maxSize;

    public TotalSizeLruDiskUsage(long maxSize) {
        // Zero and negative limits are rejected when the limit is built.
        if (maxSize <= 0) {
            throw new IllegalArgumentException("Max size must be positive number!");
        }
        this.maxSize = maxSize;
    }

    @Override
    protected boolean accept(File newFile, long totalSize, int totalCount) {
        // Only the running total is compared; a size equal to the maximum still fits.
        return totalSize <= maxSize;
    }
}
