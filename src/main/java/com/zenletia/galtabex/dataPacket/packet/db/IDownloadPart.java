/*
 * Describes a downloadable part by its name, part, packet and course ids and md5, on top of result
 * codes and the download item contract.
 */
package com.zenletia.galtabex.dataPacket.packet.db;

import com.zenletia.galtabex.common.constant.ResultCodes;
import com.zenletia.galtabex.lesson.download.IDownloadItem;

public interface IDownloadPart extends ResultCodes, IDownloadItem {
    String getName();

    String getPartId();

    String getPacketId();

    String getCourseId();

    @Override
    String getMd5();
}
