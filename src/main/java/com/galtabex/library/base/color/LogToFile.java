/*
 * Appends timestamped lines to daily log files in a logs folder under the app root directory.
 * writeLog posts each line to one background HandlerThread, so writes run one at a time in posting
 * order. Each file is named by the epoch milliseconds when its path was made; when the current
 * file is missing or from another calendar day, the newest file is reused if it is from today,
 * otherwise a new path is made. Older files are deleted to keep about MAX_LOG_FILES.
 */
package com.galtabex.library.base.color;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Log;

import com.galtabex.library.base.AppConstants;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;

public class LogToFile {

    private static final String TAG = "LogToFile";

    /**
     * Shared static path of the file being written; starts empty so the first write always picks a
     * file.
     */
    private static String currentFilePath = "";
    private static final String LOG_DIR_NAME = "logs";
    private static final String UPLOAD_DIR_NAME = "uploads";
    private static final int MAX_LOG_FILES = 3;
    private Handler handler;

    /**
     * Runs its own thread named log, and the handler keeps all file work off the caller's thread.
     */
    private LogToFile() {
        HandlerThread thread = new HandlerThread("log");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    private static LogToFile instance;

    /**
     * Synchronized so concurrent first calls create only one instance and one background thread.
     */
    public static synchronized LogToFile getInstance() {
        if (instance == null) {
            instance = new LogToFile();
        }

        return instance;
    }

    /**
     * Sorts files by name as strings, so the last one is taken as newest. Example: with five
     * files, the first two are deleted, then the last is returned if needsNewFile says it is from
     * today.
     */
    private String getLatestLogFilePath() {
        File logDir = new File(AppConstants.appRootDir + File.separator + LOG_DIR_NAME);
        final File[] files = logDir.listFiles();
        if (files == null || files.length == 0) {
            return createLogFilePath();
        }

        //按文件名升序排，最新的文件会排在尾部
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                return o1.getName().compareTo(o2.getName());
            }
        });

        //删除多余的文件，让不大于指定数量
        if (files.length > MAX_LOG_FILES) {
            for (int i = 0; i < files.length - MAX_LOG_FILES; i++) {
                files[i].delete();
            }
        }

        File file = files[files.length - 1];
        if (needsNewFile(file.getPath())) {
            // With exactly three files, the oldest is removed before a new path is returned, so
            // only three remain once the new file is written.
            if (files.length >= MAX_LOG_FILES) {
                files[0].delete();
            }

            return createLogFilePath();
        }

        return files[files.length - 1].getAbsolutePath();
    }

    private String createLogFilePath() {
        return AppConstants.appRootDir + File.separator + LOG_DIR_NAME + File.separator + System.currentTimeMillis();
    }

    private File ensureLogDir() {
        File dir = new File(AppConstants.appRootDir + File.separator + LOG_DIR_NAME);
        if (!dir.exists()) {
            dir.mkdirs();
        }

        return dir;
    }

    /**
     * Compares the day of year and year of the name's timestamp with now. A name that is not a
     * number deletes the file and leaves the timestamp at 0, the 1970 epoch, so a new file is
     * requested.
     */
    private boolean needsNewFile(String currentFilePath) {
        if (TextUtils.isEmpty(currentFilePath)) {
            return true;
        }

        final File currentFile = new File(currentFilePath);
        if (!currentFile.exists()) {
            return true;
        }

        long nameTimestamp = 0;
        try {
            nameTimestamp = Long.parseLong(currentFile.getName());
        } catch (Exception e) {
            currentFile.delete();
        }

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nameTimestamp);
        int day = calendar.get(Calendar.DAY_OF_YEAR);
        int year = calendar.get(Calendar.YEAR);

        calendar.setTimeInMillis(System.currentTimeMillis());
        int nowDay = calendar.get(Calendar.DAY_OF_YEAR);
        int nowYear = calendar.get(Calendar.YEAR);
        return !(nowDay == day && nowYear == year);
    }


    /**
     * Returns at once; the line is written later on the log thread, and any failure is only logged
     * under TAG.
     */
    public void writeLog(final String log) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // Creates the logs folder first, because RandomAccessFile cannot create
                    // missing parent folders.
                    ensureLogDir();
                    if (needsNewFile(currentFilePath)) {
                        currentFilePath = getLatestLogFilePath();
                    }

                    appendToFile(currentFilePath, log + "\n");
                } catch (Throwable e) {
                    Log.e(TAG, e.getMessage());
                }
            }
        });
    }

    /**
     * Prefixes local time to second precision; example: line hi becomes "2020-01-02 03:04:05  hi".
     * Mode rw creates the file if absent, and seeking to its length appends instead of
     * overwriting.
     */
    private void appendToFile(String filePath, String log) {
        Calendar nowCal = Calendar.getInstance();
        nowCal.setTimeInMillis(System.currentTimeMillis());
        Date now = nowCal.getTime();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String time = format.format(now);

        log = time + "  " + log;
        RandomAccessFile randomAccessFile = null;
        try {
            randomAccessFile = new RandomAccessFile(filePath, "rw");
            randomAccessFile.seek(randomAccessFile.length());
            randomAccessFile.write(log.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static interface LogToFileCallback {
        void onSuccess(String path);

        void onError(int code, String message);
    }
}
