/*
 * Describes a checkable, serializable downloadable item: callers read its URL, MD5, creation time
 * and sizes, and read or set its download status, downloaded size, total size and waiting tag.
 */
package com.zenletia.galtabex.lesson.download;

import com.zenletia.galtabex.common.ui.CheckAbleItem;

import java.io.Serializable;

public interface IDownloadItem extends CheckAbleItem, Serializable {

    void setWattingTag();

    boolean needWatting();

    String getDownloadUrl();

    int getDownloadStatus();

    long getDownloadedSize();

    long getSize();

    void setSize(long size);

    long getCtime();

    String getMd5();

    void setDownloadStatus(int status);

    void setDownloadedSize(long size);

}
