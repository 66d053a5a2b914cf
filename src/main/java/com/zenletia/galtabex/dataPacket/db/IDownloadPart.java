/*
 * A contract for a downloadable data part, adding its name, packet id and part id to the download
 * item's MD5 and constants.
 */
package com.zenletia.galtabex.dataPacket.db;

import com.zenletia.galtabex.common.constant.DownloadConstants;
import com.zenletia.galtabex.lesson.download.IDownloadItem;

public interface IDownloadPart extends DownloadConstants, IDownloadItem {
    @Override
    String getMd5();

    String getName();

    String getPacketId();

    String getPartId();
}
