/*
 * Declares the packet-level storage operations for data packets, keyed by course and packet id:
 * lookup, listing, insertion, deletion, and status and progress bookkeeping. The interface itself
 * creates one shared implementation instance. The holder hands out that instance, so every caller
 * works on the same object.
 */
package com.zenletia.galtabex.dataPacket.packet.db;

import com.zenletia.galtabex.database.dao.DataPacketDao;
import com.zenletia.galtabex.lesson.db.DataPacketDb;

import java.util.List;

public interface DataPacketRepository {

    DataPacketDb findPacket(String packetId);

    void deletePacket(String courseId, String packetId);

    List<DataPacketDb> listPacketsByCourse(String courseId);

    List<DataPacketDb> listAll();

    long insert(DataPacketDb packet);

    /**
     * 更新资料包的状态
     *
     * @param courseId 资料包的课程id
     * @param packetId 资料包的id
     */
    void refreshStatus(String courseId, String packetId, boolean refreshTime);


    void updateStatus(String packetId, String courseId, Integer state);
    /**
     * 更新资料包的下载进度
     *
     * @param courseId 资料包的课程id
     * @param packetId 资料包的id
     */
    void refreshDownloadProgress(String courseId, String packetId);

    /**
     * 更新资料包的状态
     *
     * @param courseId 资料包的课程id
     * @param packetId 资料包的id
     */
    void updatePacketState(Long localUid, String courseId, String packetId, String value);

    int pauseAll();

    void stopAll();

    DataPacketDao getDao();

    class DataPacketRepositoryHolder {
        /**
         * Returns the same static instance on every call, unlike the part repository's holder,
         * which builds a new object each time.
         */
        public static DataPacketRepository getInstance() {
            return instance;
        }
    }

    public static DataPacketRepositoryImpl instance = new DataPacketRepositoryImpl();

    void updateName(String name, String courseId);

}
