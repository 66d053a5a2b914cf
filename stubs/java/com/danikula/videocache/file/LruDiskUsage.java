// Stands in for the video cache library's LruDiskUsage, which the project's limits g_2 (file count) and h_2
// (total size) extend.
package com.danikula.videocache.file;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/** On each touch of a cache file, deletes the least recently used files of its folder while the limit refuses them. */
public abstract class LruDiskUsage {

    protected abstract boolean accept(File file, long totalSize, int totalCount);

    public synchronized void touch(File file) {
        file.setLastModified(System.currentTimeMillis());
        File[] files = file.getParentFile().listFiles();
        if (files == null) {
            return;
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        long totalSize = 0;
        for (File f : files) {
            totalSize += f.length();
        }
        int totalCount = files.length;
        for (File f : files) {
            if (!accept(f, totalSize, totalCount)) {
                long length = f.length();
                if (f.delete()) {
                    totalCount--;
                    totalSize -= length;
                }
            }
        }
    }
}
