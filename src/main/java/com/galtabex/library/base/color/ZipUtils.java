/*
 * Extracts ZIP archives into a folder and builds a ZIP from a file or folder. Extraction resolves
 * each entry under the output folder and rejects any that would land outside it, creating folders
 * as needed. Compression walks folders recursively, naming entries by their path relative to the
 * source, with forward slashes.
 */
package com.galtabex.library.base.color;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * ZIP压缩工具类
 */
public class ZipUtils {

    /**
     * 缓冲区大小
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     * Closes the file stream even when extraction throws; files written before the error stay on
     * disk.
     */
    public static void unzipFile(File file, File outDir) throws IOException {
        InputStream inputStream = new FileInputStream(file);
        try {
            unzipStream(inputStream, outDir);
        } finally {
            inputStream.close();
        }
    }

    /**
     * Reads entries in archive order; the ZipInputStream is never closed here, so the caller owns
     * the underlying stream.
     */
    public static void unzipStream(InputStream inputStream, File outDir) throws IOException {
        ZipInputStream in = new ZipInputStream(inputStream);

        ZipEntry entry;
        String name;
        File outputFile;

        byte[] buffer = new byte[BUFFER_SIZE];
        int length;
        while ((entry = in.getNextEntry()) != null) {
            // Backslashes are stripped from entry names, so a name like a\b.txt becomes ab.txt in
            // outDir.
            name = entry.getName().replace("\\", "");
            outputFile = new File(outDir, name);

            //拒绝解压到目标目录之外的条目
            String outDirPath = outDir.getCanonicalPath();
            String outputPath = outputFile.getCanonicalPath();
            if (!outputPath.equals(outDirPath) && !outputPath.startsWith(outDirPath + File.separator)) {
                throw new IOException("Entry is outside of the target dir: " + name);
            }

            if (!entry.isDirectory()) {
                //先确保目录存在
                File parent = outputFile.getParentFile();
                // Entries may come before their folder entry, so parent folders are made here.
                if (!parent.exists()) {
                    parent.mkdirs();
                }

                FileOutputStream out = new FileOutputStream(outputFile);
                try {
                    // Read returns -1 at the end of the current entry, so only this entry's bytes
                    // are copied.
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                } finally {
                    out.close();
                }
            } else {
                outputFile.mkdirs();
            }

            in.closeEntry();
        }
    }

    /**
     * 把sourcePath表示的文件或目录(文件夹),压缩成zipPath表示的zip包
     * @param sourcePath 需压缩的文件或目录
     * @param zipPath 压缩后的zip文件路径
     * @throws IOException
     */
    public static void zip(String sourcePath, String zipPath) throws IOException {
        // A single file becomes one entry named by its file name. For a folder, only its children
        // are added with an empty base, so the folder's own name is not in entry paths; example:
        // folder logs holding a/b.txt gives entry a/b.txt.
        File zipFile = new File(zipPath);
        File sourceFile = new File(sourcePath);
        ZipOutputStream zos = null;

        try {
            // The ZIP file is created before the source is checked, so a failing source still
            // leaves a file at zipPath.
            zos = new ZipOutputStream(new FileOutputStream(zipFile));

            if (sourceFile.isFile()) {
                //压缩文件
                addToZip(zos, sourceFile, "");
            } else {
                //压缩目录
                File[] files = sourceFile.listFiles();
                if (files == null) {
                    // Returned when the source does not exist or cannot be listed.
                    throw new IOException("Cannot list source: " + sourcePath);
                }
                for (int i = 0; i < files.length; i++) {
                    addToZip(zos, files[i], "");
                }
            }
        } catch (IOException e) {
            throw e;
        } finally {
            // Closing writes the archive's central directory; a close failure is only printed, not
            // thrown.
            if (zos != null) {
                try {
                    zos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 方法作用:把文件或目录,添加到zip输出流中
     * @param zos 输出流
     * @param source 源文件(目录)
     * @param base 根目录
     * @throws IOException
     */
    private static void addToZip(ZipOutputStream zos, File source, String base) throws IOException {
        // Recurses into folders, adding the folder name and a slash to base at each level; folders
        // add no entry of their own, so empty folders are left out.
        FileInputStream in = null;

        try {
            if (source.isDirectory()) {
                //给定的源文件是一个目录
                File[] files = source.listFiles();
                // A folder that cannot be listed is skipped silently, unlike the top level in zip.
                if (null == files) {
                    return;
                }

                for (int i = 0; i < files.length; i++) {
                    addToZip(zos, files[i], base + source.getName() + "/");
                }
            } else {
                //是文件
                byte[] buff = new byte[4096];
                int len;
                in = new FileInputStream(source);
                // Each entry is closed before the next starts, since ZipOutputStream writes one
                // entry at a time.
                zos.putNextEntry(new ZipEntry(base + source.getName()));
                while ((len = in.read(buff)) != -1) {
                    zos.write(buff, 0, len);
                }

                zos.closeEntry();
            }
        } catch (IOException e) {
            throw e;
        } finally {
            if (null != in) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
