/*
 * Room entity for the data_part table, one row per local user, part and packet, as the unique
 * index on those three columns requires. It implements IDownloadPart, so download code can read
 * the url, size and md5 and write back the status and downloaded bytes. It also implements
 * CheckAbleItem, so list screens can toggle selection. Fields marked @Ignore (checked,
 * needWatting, packetName) live only in memory. toMaterial copies a row into a Material, and two
 * static binding adapters pick list icons from a status value or a file name.
 */
package com.zenletia.galtabex.lesson.db;

import android.widget.ImageView;

import androidx.databinding.BindingAdapter;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.zenletia.galtabex.R;
import com.zenletia.galtabex.common.ui.CheckAbleItem;
import com.zenletia.galtabex.dataPacket.packet.cache.bean.Material;
import com.zenletia.galtabex.dataPacket.packet.db.IDownloadPart;
import com.zenletia.galtabex.util.FileUtil;

import java.io.Serializable;

/**
 * 资料下载数据库表
 */
@Entity(tableName = "data_part",
        indices = {@Index(value = {"localUid", "partId", "packetId"}, name = "data_part_uni_uid_partId_packetId", unique = true)})
public class DataPartDb implements IDownloadPart, CheckAbleItem, Serializable {
    // Fixes the serialized form. Because checked, needWatting and packetName are not transient,
    // Java serialization carries them even though Room ignores them.
    private static final long serialVersionUID = 536871008L;
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    private long id;

    /**
     * 资料id
     */
    @ColumnInfo(name = "partId", typeAffinity = 3)
    @TypeConverters(StringLongTypeConverter.class)
    private String partId;

    /**
     * packet表的Id
     */
    @ColumnInfo(name = "packetId", typeAffinity = 3)
    @TypeConverters(StringLongTypeConverter.class)
    private String packetId;


    /**
     * 本地用户id
     */
    @ColumnInfo(name = "localUid")
    private long localuid;


    /**
     * name
     */
    @ColumnInfo(name = "name")
    private String name;

    /**
     * courseId
     */
    @ColumnInfo(name = "courseId")
    private String courseId;

    /**
     * md5值
     */
    @ColumnInfo(name = "md5")
    private String md5;

    /**
     * 文件大小
     */
    @ColumnInfo(name = "size")
    private long size;

    /**
     * 资料包下载地址
     */
    @ColumnInfo(name = "url")
    private String url;

    /**
     * 权重
     */
    @ColumnInfo(name = "weight")
    private int weight;

    // Full constructor for code-side creation; @Ignore keeps Room on the no-argument constructor
    // plus setters. It does not set courseId or any of the in-memory fields.
    @Ignore
    public DataPartDb(long id, String partId, String packetId, long localuid, String name, String md5, Long size,
                      String url,
                      int weight, long atime, long ctime, long utime, int downloadStatus, long downloadedSize) {
        this.id = id;
        this.partId = partId;
        this.packetId = packetId;
        this.localuid = localuid;
        this.name = name;
        this.md5 = md5;
        // size arrives as a boxed Long, so passing null throws NullPointerException when it is
        // unboxed here.
        this.size = size;
        this.url = url;
        this.weight = weight;
        this.atime = atime;
        this.ctime = ctime;
        this.utime = utime;
        this.downloadStatus = downloadStatus;
        this.downloadedSize = downloadedSize;
    }

    // Room uses this constructor when reading rows. Fields start at zero, false or null, except
    // unread, which starts at 0.
    public DataPartDb() {
    }

    /**
     * 访问时间
     */
    @ColumnInfo(name = "atime")
    private long atime;

    /**
     * 生成时间
     */
    @ColumnInfo(name = "ctime")
    private long ctime;

    /**
     * 更新时间
     */
    @ColumnInfo(name = "utime")
    private long utime;


    /**
     * 下载状态
     */
    @ColumnInfo(name = "downloadStatus")
    private int downloadStatus;

    /**
     * 已下载的大小
     */
    @ColumnInfo(name = "downloadedSize")
    private long downloadedSize;

    /**
     * 附加字段，用于标注为等待的资料
     */
    @Ignore
    private boolean needWatting;


    /**
     * 附加字段，未读消息
     */
    @ColumnInfo(name = "unread")
    private Integer unread = 0;

    // Selection state for CheckAbleItem. It is not in the table, so it is false after every load.
    @Ignore
    private boolean checked;

    // Display-only packet name, filled in by callers through setPacketName. It is not stored and
    // toString leaves it out.
    @Ignore
    private String packetName;


    @Override
    public boolean canSelect() {
        return true;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getLocaluid() {
        return localuid;
    }

    public void setLocaluid(long localuid) {
        this.localuid = localuid;
    }

    @Override
    public String getPartId() {
        return partId;
    }

    public void setPartId(String partId) {
        this.partId = partId;
    }

    @Override
    public String getPacketId() {
        return packetId;
    }

    public void setPacketId(String packetId) {
        this.packetId = packetId;
    }

    @Override
    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getPacketName() {
        return packetName;
    }

    public void setPacketName(String packetName) {
        this.packetName = packetName;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public long getSize() {
        return size;
    }

    @Override
    public void setSize(long size) {
        this.size = size;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // Boxes the int column. The setter unboxes, so setWeight(null) throws NullPointerException.
    public Integer getWeight() {
        return weight;
    }

    public void setWeight(Integer weight) {
        this.weight = weight;
    }

    public long getAtime() {
        return atime;
    }

    public void setAtime(long atime) {
        this.atime = atime;
    }

    @Override
    public long getCtime() {
        return ctime;
    }

    public void setCtime(long ctime) {
        this.ctime = ctime;
    }

    public long getUtime() {
        return utime;
    }

    public void setUtime(long utime) {
        this.utime = utime;
    }

    @Override
    public int getDownloadStatus() {
        return downloadStatus;
    }

    @Override
    public void setDownloadStatus(int downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    @Override
    public long getDownloadedSize() {
        return downloadedSize;
    }

    // Download code reads the same url column that getUrl returns.
    @Override
    public String getDownloadUrl() {
        return url;
    }

    /**
     * 格式化后的总大小
     */
    public String getSizeStr() {
        // A zero size short-circuits to the literal "0M". Any other value, negative included, goes
        // to FileUtil.formatSize.
        return size == 0 ? "0M" : FileUtil.formatSize(getSize());
    }

    /**
     * 根据已下载的大小，生成下载进度
     */
    public int getProgress() {
        // Percent from float division, truncated toward zero: 512 of 2048 bytes gives 0.25f * 100
        // = 25. With size 0 the quotient is NaN when nothing is downloaded, which casts to 0, and
        // Infinity otherwise, which casts to Integer.MAX_VALUE.
        int progress = (int) ((getDownloadedSize() * 1.0f / getSize()) * 100);
        return progress;
    }

    @Override
    public void setDownloadedSize(long downloadedSize) {
        this.downloadedSize = downloadedSize;
    }

    public Integer getUnread() {
        return unread;
    }

    public void setUnread(Integer unread) {
        this.unread = unread;
    }

    public boolean isNeedWatting() {
        return needWatting;
    }

    public void setNeedWatting(boolean needWatting) {
        this.needWatting = needWatting;
    }

    // Read-and-clear: returns the flag raised by setWattingTag and resets it, so only the first
    // call after tagging sees true.
    @Override
    public boolean needWatting() {
        boolean needWatting = this.needWatting;
        this.needWatting = false;
        return needWatting;
    }

    @Override
    public void setWattingTag() {
        needWatting = true;
    }

    // Passes partId, md5, name, size, url, weight, courseId, status, downloaded size, selection,
    // unread and ctime into a Material. The other slots get a fixed 2 or null, and id, packetId,
    // localuid, atime and utime are not carried over.
    public Material toMaterial() {
        return new Material(
                partId,
                md5,
                name,
                size,
                2,
                null,
                url,
                weight,
                courseId,
                null,
                downloadStatus,
                null,
                downloadedSize,
                isChecked(),
                unread,
                ctime
        );
    }

    // Omits localuid, courseId, atime, unread and the in-memory fields.
    @Override
    public String toString() {
        return "DataPartDb{" +
                "id=" + id +
                ", partId=" + partId +
                ", packetId=" + packetId +
                ", name='" + name + '\'' +
                ", md5='" + md5 + '\'' +
                ", size=" + size +
                ", url='" + url + '\'' +
                ", weight=" + weight +
                ", ctime=" + ctime +
                ", utime=" + utime +
                ", downloadStatus=" + downloadStatus +
                ", downloadedSize=" + downloadedSize +
                '}';
    }

    // Data Binding adapter for the downloadStatus attribute. Status 4 shows the pause icon, and 1
    // and 3 share the wait icon. Status 2, any other value and null keep the start icon.
    @BindingAdapter(value = {"downloadStatus"})
    public static void bindPartIcon(ImageView imageView, Integer downloadStatus) {
        int icon = R.drawable.icon_download_start;
        if (downloadStatus != null) {
            switch (downloadStatus) {
                case 4:
                    icon = R.drawable.icon_download_pause;
                    break;
                case 3:
                    icon = R.drawable.icon_download_wait;
                    break;
                case 1:
                    icon = R.drawable.icon_download_wait;
                    break;
                case 2:
                default:
                    icon = R.drawable.icon_download_start;
                    break;
            }
        }
        imageView.setImageResource(icon);
    }

    // Overload bound to imgType. A name ending in .pdf in any letter case gets the PDF icon and
    // everything else the audio icon; a null imgType throws NullPointerException at toLowerCase.
    @BindingAdapter(value = {"imgType"})
    public static void bindPartIcon(ImageView imageView, String imgType) {
        int icon = imgType.toLowerCase().endsWith(".pdf") ?
                R.drawable.after_class_ic_download_pdf : R.drawable.after_class_ic_download_audio;
        imageView.setImageResource(icon);
    }

}
