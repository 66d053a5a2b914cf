/*
 * Makes a downloaded lesson file playable by replacing its first 64 bytes with their bitwise
 * complement, and later puts the stored header back. decryptFile copies the file's current 64-byte
 * header into a side file once (saveTempFile), writes that stored header back over the file start
 * (copyTempFile), then complements it (invertHeader). encryptFile runs only copyTempFile, so the
 * file start returns to the stored bytes. The side file, found by getTempFile from the lesson's
 * download path, is the state both directions depend on.
 */
package com.zenletia.galtabex.offline.crypt;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.download.DownloadPathUtils;
import com.zenletia.galtabex.lesson.db.IDownloadLesson;
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache;
import com.zenletia.galtabex.util.AppUtils;
import com.zenletia.galtabex.util.FileUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class OfflineFileCrypt implements FileCipher {
    private static final String TAG = "h";
    public static final String ENCRYPT_MODE = "encrypt";
    private static final String DECRYPT_MODE = "decrypt";
    /**
     * Lesson whose download path locates both the data file and its side header file; set once in
     * the constructor.
     */
    private IDownloadLesson lesson;

    public OfflineFileCrypt(IDownloadLesson lesson) {
        this.lesson = lesson;
    }

    /**
     * Reads up to 64 bytes from offset 0 and, if any were read, writes all 64 complemented bytes
     * back at offset 0; for example 0 becomes -1 and 5 becomes -6. Applying it twice gives back
     * the original bytes.
     */
    private void invertHeader(File destFile) throws IOException {
        TagLogger.info(TAG, "algorithm");
        RandomAccessFile raf = new RandomAccessFile(destFile, "rw");
        try {
        byte[] inputbytes = new byte[64];
        byte[] outputbytes = new byte[64];

        //转换
        raf.seek(0);
        int transCount = raf.read(inputbytes, 0, 64);
        if (transCount > 0) {
            for (int i = 0; i < 64; i++) {
                outputbytes[i] = (byte) ~inputbytes[i];
            }
            // The read moved the file pointer forward by transCount bytes, so it must return to 0
            // before writing.
            raf.seek(0);
            TagLogger.info(TAG, "algorithm inputbytes:  " + inputbytes[0] + "     " + inputbytes[1] + "     " + inputbytes[2] + "     " + inputbytes[3] + "     " + inputbytes[4]);
            TagLogger.info(TAG, "algorithm outputbytes: " + outputbytes[0] + "    " + outputbytes[1] + "    " + outputbytes[2] + "    " + outputbytes[3] + "    " + outputbytes[4]);
            raf.write(outputbytes, 0, 64);
        }
        } finally {
            raf.close();
        }
    }

    @Override
    public void decryptFile() {
        String savedPath = DownloadFileUtils.INSTANCE.getDownloadPath(lesson);
        TagLogger.info(TAG, "savedPath = " + savedPath);
        File destFile = new File(savedPath);
        RandomAccessFile raf = null;
        TagLogger.info(TAG, "lesson = " + lesson.getLessonName() + " file md5 = " + AppUtils.fileMd5(destFile) + " lesson md5 = " + lesson.getMd5());
        try {
            //拷贝临时文件进入
            saveTempFile(destFile, lesson);
            // saveTempFile creates nothing when the data file is missing, and deletes a partly
            // written side file on error, so its absence means no header is available and the file
            // is left untouched.
            if (!getTempFile(lesson).exists()) {
                TagLogger.info(TAG, "temp file not exists");
                return;
            }
            //将临时文件数据拷贝进去
            copyTempFile(destFile);

            if (!destFile.exists()) {
                TagLogger.info(TAG, "file not exists");
                return;
            }

            // Opened read-only just to log the first byte and the length, then closed before
            // invertHeader opens its own handle; closing it again in finally has no effect.
            raf = new RandomAccessFile(destFile, "r");
            raf.seek(0);
            byte temp = raf.readByte();
            TagLogger.info(TAG, "decrypt " + temp + " file length = " + destFile.length());
            raf.close();

            //解密文件
            invertHeader(destFile);
            LessonCache.LessonCacheProvider.getInstance().saveLessonFile(lesson);
        } catch (IOException e) {
            TagLogger.error(TAG, "raf error: " + e.toString());

            // On an IOException the stored header is written back, so the file start matches the
            // side file again.
            copyTempFile(destFile);
            e.printStackTrace();
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    @Override
    public void encryptFile() {
        //加密文件
        String changedPath = LessonCache.LessonCacheProvider.getInstance().saveLessonFile(lesson);
        File destFile = new File(changedPath);
        //copy临时文件
        copyTempFile(destFile);
        TagLogger.info(TAG, "changedPath = " + changedPath + " md5 = " + AppUtils.fileMd5(changedPath));
    }

    /**
     * Formats bytes as signed decimals, each followed by a space; for example {1,-2} gives "1 -2
     * ". The result is used only for logging.
     */
    private String bytesToString(byte[] byteArr) {
        StringBuilder stringBuilder = new StringBuilder();
        for (byte oneByte : byteArr) {
            stringBuilder.append(oneByte).append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * Records the header only once: an existing side file is never overwritten, so it keeps the
     * bytes from the first call.
     */
    private synchronized void saveTempFile(File destFile, IDownloadLesson lesson) {
        TagLogger.info(TAG, "saveTempFile");
        FileOutputStream fos = null;
        FileInputStream fis = null;
        File tempFile = getTempFile(lesson);

        if (tempFile.exists() || !destFile.exists()) {
            TagLogger.info(TAG, "tempfile exist");
            return;
        }

        TagLogger.info(TAG, "temp file not exist");
        try {
            fos = new FileOutputStream(tempFile);
            fis = new FileInputStream(destFile);

            //copy文件头
            byte[] buffer = new byte[64];
            int length = fis.read(buffer);
            if (length > 0) {
                String temp = bytesToString(buffer);
                TagLogger.info(TAG, "savetempfile = " + temp);
                fos.write(buffer);
                fos.flush();
            }
        } catch (IOException e) {
            TagLogger.info(TAG, "save temp file error:" + e.getMessage());
            // Without this delete, a side file left by a failed write would be read as a valid
            // header by later calls.
            FileUtil.deleteFileOrDirectory(tempFile);
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Overwrites bytes 0 to 63 of destFile with the side file's bytes. It does nothing if no side
     * file exists and only logs an IOException, so callers cannot tell whether it wrote.
     */
    private synchronized void copyTempFile(File destFile) {
        FileInputStream fis = null;
        RandomAccessFile raf = null;
        File tempFile = getTempFile(lesson);
        if (!tempFile.exists()) {
            return;
        }

        try {
            raf = new RandomAccessFile(destFile, "rw");
            fis = new FileInputStream(tempFile);

            //copy文件头
            byte[] tempByte = new byte[64];
            int temp = fis.read(tempByte);
            if (temp > 0) {
                String tempSting = bytesToString(tempByte);
                TagLogger.info(TAG, "tempfile = " + tempSting);
                raf.seek(0L);
                raf.write(tempByte, 0, 64);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (raf != null) {
                try {
                    raf.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Drops a leading dot from the last path segment, rejoins the segments with joinPath, then
     * appends "temp". A last segment of ".v1" or "v1" both give a name ending in "v1temp".
     */
    private File getTempFile(IDownloadLesson lesson) {
        String tempPath = DownloadFileUtils.INSTANCE.getDownloadPath(lesson);
        String[] tempStr = tempPath.split("/");

        if (tempStr[tempStr.length - 1].startsWith(".")) {
            tempStr[tempStr.length - 1] = tempStr[tempStr.length - 1].substring(1);
            tempPath = DownloadPathUtils.INSTANCE.joinPath(tempStr);
        }

        //临时文件路径
        tempPath = tempPath + "temp";
        TagLogger.info(TAG, "tempfile path = " + tempPath);
        return new File(tempPath);
    }
}
