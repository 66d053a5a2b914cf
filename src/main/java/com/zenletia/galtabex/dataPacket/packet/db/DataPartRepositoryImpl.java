/*
 * Keeps the per-part download rows for the current user and cascades changes up to packets and
 * courses. Adding a part first inserts its packet through the packet repository. Deleting parts
 * goes through saveParts, which groups parts by packet and deletes each group's rows, then cleans
 * each part's files; deleteParts removes or recounts the packet and refreshes the course caches.
 * New parts, and parts moved out of status 2, get status 3, while paused parts get 2. Batch status
 * changes give each part a distinct utime so their order survives.
 */
package com.zenletia.galtabex.dataPacket.packet.db;

import android.database.sqlite.SQLiteFullException;

import com.galtabex.library.base.color.TagLogger;
import com.liulishuo.filedownloader.FileDownloader;
import com.zenletia.common.handler.UserSession;
import com.zenletia.galtabex.database.AppDatabase;
import com.zenletia.galtabex.database.dao.DataPartDao;
import com.zenletia.galtabex.download.DownloadFileUtils;
import com.zenletia.galtabex.lesson.db.DataPacketDb;
import com.zenletia.galtabex.lesson.db.DataPartDb;
import com.zenletia.galtabex.lesson.lessondetail.cache.CourseCache;
import com.zenletia.galtabex.lesson.lessondetail.cache.LessonCache;
import com.zenletia.galtabex.util.FileUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataPartRepositoryImpl implements DataPartRepository {
    private static final String TAG = "PartDbModel";

    @Override
    public DataPartDb findPart(String id) {
        return getDao().getPart(UserSession.getLocalUid(), id);
    }

    @Override
    public List<DataPartDb> findPartsByPacketId(String packetId, String courseId) {
        // Callers pass the course first and the packet second.
        return getDao().getDownloadedPartsInPacket(UserSession.getLocalUid(), courseId, packetId);
    }

    @Override
    public List<DataPartDb> findPartsByPacket(String packetId) {
        // Merges the status-1 parts with the unfinished parts and filters by packet id in memory;
        // a null packetId yields an empty list.
        List<DataPartDb> parts = getDao().getPartsByStatus(UserSession.getLocalUid(), 1);
        parts.addAll(getDao().getUnfinishedParts(UserSession.getLocalUid()));
        List<DataPartDb> ret = new ArrayList<>();
        for (DataPartDb part : parts) {
            if (packetId != null && packetId.equals(part.getPacketId())) ret.add(part);
        }
        return ret;
    }

    @Override
    public List<DataPartDb> findPartsByPacketAndCourse(String packetId, String courseId) {
        return getDao().getPartsOfPacket(UserSession.getLocalUid(), packetId, courseId);
    }

    @Override
    public List<DataPartDb> findPartsByCourse(String courseId) {
        return getDao().getPartsOfCourse(UserSession.getLocalUid(), courseId);
    }

    @Override
    public DataPartDb findLatestPart() {
        return getDao().getLatestFinishedPart(UserSession.getLocalUid());
    }

    @Override
    public DataPartDb findFirstPart() {
        return getDao().getNextPartToResume(UserSession.getLocalUid());
    }

    @Override
    public int getDownloadStatus() {
        // 按顺序返回第一个存在资料的状态，都没有时返回 4
        final int[] statusArray = {4, 3, 2};
        for (int status : statusArray) {
            if (getDao().countPartsByStatus(UserSession.getLocalUid(), status) > 0) {
                return status;
            }
        }

        return 4;
    }

    @Override
    public DataPartDao getDao() {
        return AppDatabase.getInstance().getDataPartDao();
    }

    @Override
    public List<DataPartDb> listAllParts() {
        // The packet repository uses whether this list is empty to decide if listPacketsByCourse
        // returns null.
        return this.getDao().getUnfinishedParts(UserSession.getLocalUid());
    }

    @Override
    public DataPartDb addPart(DataPacketDb packet, DataPartDb part) {
        // Both objects are tied to the current user, and the part is forced to status 3 with
        // nothing downloaded and the packet's course id. The packet is inserted before the part,
        // and that insert also resets the packet's ctime.
        packet.setLocaluid(UserSession.getLocalUid());
        part.setLocaluid(UserSession.getLocalUid());
        part.setDownloadStatus(3);
        part.setSize(part.getSize());
        part.setCourseId(packet.getCourseId());
        part.setDownloadedSize(0L);
        DataPacketRepository.DataPacketRepositoryHolder.getInstance().insert(packet);
        getDao().insertPart(part);
        return part;
    }

    @Override
    public void removeParts(String courseId, List<DataPartDb> parts) {
        // Rows are deleted either way. Passing false leaves files on disk and clears only the
        // downloader's record, whereas replaceParts passes true to delete files.
        this.saveParts(false, courseId, this.toParts(parts));
    }

    @Override
    public void updateStatus(IDownloadPart part, int code, boolean change) {
        // Parts that are not DataPartDb instances are ignored, so no row changes for them.
        if (part instanceof DataPartDb) {
            DataPartDb dbPart = (DataPartDb) part;
            dbPart.setDownloadStatus(code);
            if (change)
                dbPart.setUtime(System.currentTimeMillis());
            // The row update matches by download URL, so every part of this user sharing the URL
            // gets the code, and its stored utime is set to this part's utime.
            getDao().updatePartDownloadStatus(UserSession.getLocalUid(), part.getDownloadUrl(), code, dbPart.getUtime());
        }
    }


    @Override
    public void updatePartPath(IDownloadPart part, String path) {
        getDao().updatePartCourseId(UserSession.getLocalUid(), path, part.getPartId());
    }

    @Override
    public void updatePartInfo(IDownloadPart part, String name, String size, String md5) {
        // The caller passes the course, the online part id and the online packet id in these three slots.
        getDao().updatePartCourseAndId(UserSession.getLocalUid(), name, size, md5, part.getPartId());
    }

    @Override
    public void updateProgress(Long localUid, String courseId, String packetId, String partId, Integer state) {
        // The DAO call takes the part id before the course and packet ids, so the arguments are
        // reordered here.
        getDao().updatePartUnread(localUid, partId, courseId, packetId, state);
    }

    @Override
    public void updateUtime(String packetId, long time) {
        getDao().updatePartDownloadedSize(UserSession.getLocalUid(), packetId, time);
    }

    @Override
    public void updatePacketProgress(String packetId, String courseId) {
        long downloadSize = 0L;
        int downloadCount = 0;
        // Uses the same tally as the packet repository's refreshDownloadProgress: only status-1
        // parts add to count and size. The result is saved only when the packet row exists.
        for (DataPartDb part : findPartsByPacketAndCourse(packetId, courseId)) {
            if (part.getDownloadStatus() == 1) {
                downloadSize += part.getSize();
                downloadCount++;
            }
        }
        DataPacketRepository packetRepository = DataPacketRepository.DataPacketRepositoryHolder.getInstance();
        DataPacketDb packet = packetRepository.findPacket(packetId);
        if (packet != null) {
            packet.setDownloadedSize(downloadSize);
            packet.setDownloadedCount(downloadCount);
            packetRepository.getDao().insertPacket(packet);
        }
    }

    @Override
    public void replaceParts(String courseId, List<DataPartDb> parts) {
        saveParts(true, courseId, toParts(parts));
    }

    private IDownloadPart[] toParts(List<DataPartDb> parts) {
        // The array form feeds the varargs saveParts.
        IDownloadPart[] array = new IDownloadPart[parts.size()];
        for (int i = 0; i < array.length; i++) {
            array[i] = parts.get(i);
        }

        return array;
    }

    public void saveParts(boolean isCleanFiles, String courseId, IDownloadPart... newParts) {
        // File cleanup runs only after all groups' rows are deleted, and an empty input does
        // nothing.
        List<List<IDownloadPart>> partGroups = groupByPacket(newParts);
        for (List<IDownloadPart> group : partGroups) {
            String[] partIds = new String[group.size()];
            for (int i = 0; i < group.size(); i++) {
                partIds[i] = String.valueOf(group.get(i).getPartId());
            }
            // Each group is non-empty by construction, so its first part supplies the packet id
            // shared by the whole group.
            deleteParts(UserSession.getLocalUid(), courseId, group.get(0).getPacketId(), partIds);
        }

        for (IDownloadPart newPart : newParts) {
            cleanFile(isCleanFiles, newPart);
        }
    }

    @Override
    public void deleteParts(Long localUid, String courseId, String packetId, String... partIds) {
        getDao().deletePartsByIds(localUid, courseId, packetId, partIds);

        // Re-reading the packet's remaining parts decides its fate. With none left the packet is
        // deleted; otherwise its status is recomputed with a fresh ctime and its progress
        // recounted.
        List<DataPartDb> partDbs = findPartsByPacketAndCourse(packetId, courseId);
        if (partDbs.isEmpty()) {
            TagLogger.info(TAG, "list empty");
            DataPacketRepository.DataPacketRepositoryHolder.getInstance().deletePacket(courseId, packetId);
        } else {
            TagLogger.info(TAG, "list not empty");
            DataPacketRepository.DataPacketRepositoryHolder.getInstance().refreshStatus(courseId, packetId, true);
            DataPacketRepository.DataPacketRepositoryHolder.getInstance().refreshDownloadProgress(courseId, packetId);
        }

        // The course status is refreshed only when the course has no parts left and still has
        // cached lessons; the downloaded size below is refreshed every time.
        if (findPartsByCourse(courseId).isEmpty()) {
            if (!LessonCache.LessonCacheProvider.getInstance().
                    getLessonsByCourse(localUid, courseId).isEmpty()) {
                CourseCache.CourseCacheProvider.getInstance().refreshDownloadStatus(localUid, courseId, true);
            }
        }
        CourseCache.CourseCacheProvider.getInstance().refreshDownloadedSize(localUid, courseId);
    }

    @Override
    public void resetPausedParts() {
        // Each paused part moves to 3 with utime stepping up by one millisecond in list order:
        // three parts at time T get T, T+1 and T+2. All of them are then written in one batch.
        List<DataPartDb> list = getDao().getPartsByStatus(UserSession.getLocalUid(), 2);
        long utime = System.currentTimeMillis();
        for (DataPartDb part : list) {
            part.setDownloadStatus(3);
            part.setUtime(utime);
            TagLogger.info(TAG, "DataPartDb = " + part.getName() + " utime = " + (utime + 1));
            utime++;
        }
        getDao().insertParts(list);
    }

    @Override
    public int pauseAll() {
        try {
            TagLogger.info(TAG, "pauseAll localUid: " + UserSession.getLocalUid());
            List<DataPartDb> list = listAllParts();
            long utime = System.currentTimeMillis();
            for (DataPartDb part : list) {
                // Uses the same stepping as resetPausedParts. The count of paused parts is
                // returned, or -1 when the database is full and the error is swallowed.
                part.setDownloadStatus(2);
                part.setUtime(utime++);
            }
            getDao().insertParts(list);
            return list.size();

        } catch (SQLiteFullException e) {
            e.printStackTrace();
            TagLogger.info(TAG, e.toString());
        }
        return -1;
    }

    private List<List<IDownloadPart>> groupByPacket(IDownloadPart[] newParts) {
        List<List<IDownloadPart>> groups = new ArrayList<>();
        HashMap<String, List<IDownloadPart>> map = new HashMap<>();
        for (IDownloadPart part : newParts) {
            // String.valueOf groups parts with a null packet id under the key "null", and HashMap
            // iteration gives the groups in no fixed order.
            String packetId = String.valueOf(part.getPacketId());
            if (!map.containsKey(packetId)) {
                map.put(packetId, new ArrayList<IDownloadPart>());
            }
            map.get(packetId).add(part);
        }
        for (String packetId : map.keySet()) {
            groups.add(map.get(packetId));
        }
        return groups;
    }


    @Override
    public void cleanFile(boolean isCleanFiles, IDownloadPart part) {
        // Any exception from either branch is printed and swallowed, so rows that saveParts
        // already deleted stay deleted.
        try {

            if (isCleanFiles) {
                String oldPath = DownloadFileUtils.INSTANCE.getDownloadPath(part);
                TagLogger.info(TAG, "savedPath = " + oldPath);
                FileUtil.tryDeleteFile(oldPath);
                DownloadFileUtils.INSTANCE.deleteSavedPath(part);
            } else {
                // Without file deletion, the downloader task is cleared by its id and the part's
                // download path.
                int fileId = DownloadFileUtils.INSTANCE.getDownloadId(part);
                FileDownloader.getImpl().clear(fileId, DownloadFileUtils.INSTANCE.getDownloadPath(part));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
