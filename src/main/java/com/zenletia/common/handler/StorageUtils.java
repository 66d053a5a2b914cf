/*
 * Reports free and total space on external storage and on the data partition through StatFs,
 * multiplying block size by block count. It also formats byte counts as B, K, M or G text.
 * External figures are 0 whenever external storage is not in the mounted state. getAvailableSize
 * and getTotalSize return the external figures only.
 */
package com.zenletia.common.handler;

import android.os.Environment;
import android.os.StatFs;

import java.io.File;
import java.text.DecimalFormat;

public class StorageUtils {

    private static DecimalFormat integerFormat;
    private static DecimalFormat decimalFormat;

    static {
        integerFormat = new DecimalFormat("#0");
        decimalFormat = new DecimalFormat("#0.#");
    }

    public static boolean isExternalMounted() {
        String status = Environment.getExternalStorageState();

        // Only MEDIA_MOUNTED counts; a read-only mount returns false.
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }

        return false;
    }

    public static long getExternalAvailableSize() {
        if (isExternalMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(path.getPath());
            long blockSize = statFs.getBlockSize();
            long blocks = statFs.getAvailableBlocks();
            long availableSize = blockSize * blocks;
            return availableSize;
        }

        return 0;
    }

    @SuppressWarnings("deprecation")
    public static long getDataAvailableSize() {
        File path = Environment.getDataDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSize();
        long blocks = statFs.getAvailableBlocks();
        long availableSize = blockSize * blocks;

        return availableSize;
    }

    public static long getAvailableSize() {
        return getExternalAvailableSize();
    }

    @SuppressWarnings("deprecation")
    public static long getExternalTotalSize() {
        if (isExternalMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs statFs = new StatFs(path.getPath());
            long blockSize = statFs.getBlockSize();
            long blocks = statFs.getBlockCount();
            long totalSize = blockSize * blocks;

            return totalSize;
        }

        return 0;
    }

    @SuppressWarnings("deprecation")
    public static long getDataTotalSize() {
        File path = Environment.getDataDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSize();
        long blocks = statFs.getBlockCount();
        long totalSize = blockSize * blocks;

        return totalSize;
    }

    public static long getTotalSize() {
        return getExternalTotalSize();
    }

    /**
     * Below 1 MiB, decimalPoint chooses between whole numbers and one decimal place. M is always
     * whole and G always has one decimal. 1536 gives 1.5, shown as 2K (half-even rounding) or as
     * 1.5K; 5,368,709,120 gives 5G. Zero or negative sizes fall into the K branch, so 0 gives 0K.
     */
    public static String formatSize(long size, boolean decimalPoint) {
        String formatSize = null;
        DecimalFormat format = integerFormat;
        if (decimalPoint) {
            format = decimalFormat;
        }

        if (size < 1024 && size > 0) {
            formatSize = format.format((double) size) + "B";
        } else if (size < 1024 * 1024) {
            formatSize = format.format((double) size / 1024) + "K";
        } else if (size < 1024 * 1024 * 1024) {
            formatSize = integerFormat.format((double) size / (1024 * 1024))
                    + "M";
        } else {
            formatSize = decimalFormat.format((double) size
                    / (1024 * 1024 * 1024))
                    + "G";
        }
        return formatSize;
    }

    /**
     * Divides both values by 1024 until neither exceeds Integer.MAX_VALUE, then returns the scaled
     * first value and the first minus the second. For 8,589,934,592 and 2,147,483,648, one pass
     * gives 8,388,608 and 2,097,152, so the result is {8388608, 6291456}.
     */
    public static int[] splitToInts(long value1, long value2) {
        long temp1 = value1;
        long temp2 = value2;

        while (true) {
            if (temp1 > Integer.MAX_VALUE || temp2 > Integer.MAX_VALUE) {
                temp1 = (long) (temp1 / 1024.0);
                temp2 = (long) (temp2 / 1024.0);
            } else {
                break;
            }
        }

        return new int[] { (int) temp1, (int) (temp1 - temp2) };
    }
}
