/*
 * Stores data packet rows through the DAO from the app database, and scopes most reads and writes
 * to the current user's local uid from the session. Derived packet fields are recomputed from the
 * packet's parts, which come from the part repository. Status is taken from the highest part
 * status, and downloaded size and count from status-1 parts. These recomputations reload the
 * packet and write the whole row back with insertPacket.
 */
package com.zenletia.galtabex.dataPacket.packet.db;

import android.database.sqlite.SQLiteFullException;

import com.galtabex.library.base.color.TagLogger;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.database.AppDatabase;
import com.zenletia.galtabex.database.dao.DataPacketDao;
import com.zenletia.galtabex.lesson.db.DataPacketDb;
import com.zenletia.galtabex.lesson.db.DataPartDb;

import java.util.List;

public class DataPacketRepositoryImpl implements DataPacketRepository {
    private static final String TAG = "c";

    @Override
    public long insert(DataPacketDb packet) {
        // The creation time is stamped here, so any ctime already on the object is overwritten
        // before the insert.
        packet.setCtime(System.currentTimeMillis());
        return getDao().insertPacket(packet);
    }

    @Override
    public void refreshDownloadProgress(String courseId, String packetId) {
        List<DataPartDb> partDbs = DataPartRepository.DataPartRepositoryHolder.getInstance().
                findPartsByPacketAndCourse(packetId, courseId);
        int downloadCount = 0;
        long downloadSize = 0;
        // Only parts with status 1 count: parts with statuses 1, 3, 1 and sizes 10, 20, 30 give
        // count 2 and size 40.
        for (DataPartDb partDb : partDbs) {
            if (partDb.getDownloadStatus() == 1) {
                downloadCount += 1;
                downloadSize += partDb.getSize();
            }
        }
        // When the packet row is missing, the tallies are dropped and nothing is written.
        DataPacketDb packet = findPacket(packetId);
        if (packet != null){
            packet.setDownloadedSize(downloadSize);
            packet.setDownloadedCount(downloadCount);
            getDao().insertPacket(packet);
        }

    }

    @Override
    public void updatePacketState(Long localUid, String courseId, String packetId, String state) {
        // Callers pass the local packet id, the course and the online packet id: the row takes the online id and course.
        getDao().updatePacketIdAndCourseId(localUid, courseId, state, packetId);
    }


    @Override
    public void refreshStatus(String courseId, String packetId, boolean refreshTime) {
        List<DataPartDb> partDbs = DataPartRepository
                .DataPartRepositoryHolder.getInstance().findPartsByPacketAndCourse(packetId, courseId);
        // Starting at 1 and keeping the largest part status gives the packet the highest status
        // among its parts: statuses 1, 3, 2 give 3, and a packet with no parts gets 1.
        int downloadStatus = 1;
        for (DataPartDb partDb : partDbs) {
            int status = partDb.getDownloadStatus();
            if (status > downloadStatus) {
                downloadStatus = status;
            }
        }
        DataPacketDb packet = getDao().getPacket(UserSession.getLocalUid(), packetId);
        if (packet != null) {
            packet.setDownloadStatus(downloadStatus);
            if (refreshTime) {
                packet.setCtime(System.currentTimeMillis());
            }
            getDao().insertPacket(packet);
        }
    }

    @Override
    public DataPacketDb findPacket(String packetId) {
        return getDao().getPacket(UserSession.getLocalUid(), packetId);
    }

    @Override
    public List<DataPacketDb> listPacketsByCourse(String courseId) {
        List<DataPacketDb> list = getDao().getPacketsByCourse(courseId, UserSession.getLocalUid());
        // Returns null, not an empty list, when this course has no packets and the user has no
        // unfinished parts at all. With no packets but some unfinished parts, the empty list is
        // returned.
        if (list.size() == 0 && DataPartRepository.DataPartRepositoryHolder.getInstance().listAllParts().size() == 0) {
            return null;
        }
        return list;
    }

    @Override
    public List<DataPacketDb> listAll() {
        return getDao().getAllPackets(UserSession.getLocalUid());
    }

    @Override
    public DataPacketDao getDao() {
        return AppDatabase.getInstance().getDataPacketDao();
    }

    @Override
    public void updateName(String name, String courseId) {
        getDao().updatePacketCourseId(UserSession.getLocalUid(), name, courseId);
    }

    @Override
    public void updateStatus(String courseId, String packetId, Integer state) {
        getDao().updatePacketUnread(UserSession.getLocalUid(), courseId, packetId, state);
    }

    @Override
    public void stopAll() {
        getDao().updatePacketState(UserSession.getLocalUid(), 3);
    }

    @Override
    public int pauseAll() {
        try {
            // Every packet of the current user gets state 2, while stopAll writes 3 the same way.
            // The result is -1 whether or not the update succeeded, and a full-database error is
            // logged and swallowed.
            getDao().updatePacketState(UserSession.getLocalUid(), 2);
        } catch (SQLiteFullException e) {
            e.printStackTrace();
            TagLogger.info(TAG, e.toString());
        }
        return -1;
    }

    @Override
    public void deletePacket(String courseId, String packetId) {
        getDao().deletePacketInCourse(UserSession.getLocalUid(), courseId, packetId);
    }

}
