/*
 * Declares the part-level operations of the download store: lookups of parts by id, packet, course
 * or status; adding parts under a packet; status, path and info updates; and deletion with
 * optional file cleanup. Deleting parts also drives packet and course bookkeeping. A packet left
 * without parts is removed, and otherwise its status and progress are recounted.
 */
package com.zenletia.galtabex.dataPacket.packet.db;

import com.zenletia.galtabex.database.dao.DataPartDao;
import com.zenletia.galtabex.lesson.db.DataPacketDb;
import com.zenletia.galtabex.lesson.db.DataPartDb;

import java.util.List;

public interface DataPartRepository {
    DataPartDb findPart(String id);

    List<DataPartDb> findPartsByPacketId(String packetId, String courseId);

    List<DataPartDb> findPartsByPacket(String packetId);


    DataPartDb findFirstPart();
    DataPartDb findLatestPart();

    /**
     * Returns a single status summarising all of the user's parts, checked in a fixed priority
     * order.
     */
    int getDownloadStatus();

    /**
     * 保存资料包到数据库，同时改变相应的资料包状态
     *
     * @param packet 资料包
     * @param part   资料
     * @return 刚保存好的资料对象
     */
    DataPartDb addPart(DataPacketDb packet, DataPartDb part);

    /**
     * 移除资料
     *
     * @param parts 资料
     */
    void removeParts(String courseId, List<DataPartDb> parts);

    /**
     * 更新资料的下载状态
     *
     * @param code   新的下载状态
     * @param part   资料
     * @param change 是否同时刷新更新时间
     */
    void updateStatus(IDownloadPart part, int code, boolean change);

    /**
     * 更新资料的save_path
     *
     * @param part 资料
     * @param path 新的save_path
     */
    void updatePartPath(IDownloadPart part, String path);

    /**
     * 更新资料的name和size
     */
    void updatePartInfo(IDownloadPart part, String name, String size, String md5);

    void updateProgress(Long localUid, String courseId, String packetId, String partId, Integer state);

    void deleteParts(Long localUid, String courseId, String packetId, String... partId);

    void updateUtime(String courseId, long utime);

    /**
     * 统计资料包中已下载资料的数量和大小，并保存到资料包
     *
     * @param packetId 资料包的id
     * @param courseId 资料包的课程id
     */
    void updatePacketProgress(String packetId, String courseId);

    /**
     * 从数据库中删除资料，并删除已下载的文件
     *
     * @param parts 资料
     */
    void replaceParts(String courseId, List<DataPartDb> parts);


    /**
     * With cleanDatabase true, the downloaded file and its saved path are removed; with false,
     * only the downloader's record for the part is cleared.
     */
    void cleanFile(boolean cleanDatabase, IDownloadPart part);
    List<DataPartDb> findPartsByCourse(String courseId);

    List<DataPartDb> findPartsByPacketAndCourse(String packetId, String courseId);

    void resetPausedParts();

    int pauseAll();

    List<DataPartDb> listAllParts();

    DataPartDao getDao();

    class DataPartRepositoryHolder {
        /**
         * Builds a new implementation on every call; the implementation holds no instance state,
         * so separate instances behave alike.
         */
        public static DataPartRepository getInstance() {
            return new DataPartRepositoryImpl();
        }
    }

}
