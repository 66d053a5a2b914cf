/*
 * Holds one NPS survey record that serves as a Gson model, a Room entity in the nps table and a
 * Serializable object. The unique index on phoneNumber plus lessonId allows at most one row per
 * pair, so inserting a second record for the same pair conflicts. hasNps and vocTags are marked
 * @Ignore, so they live only in JSON and memory and are never stored. phoneNumber and status carry
 * no @SerializedName, so Gson maps them by their field names.
 */
package com.zenletia.galtabex.nps.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 判断nps记录的唯一键: phoneNumber + lessonId
 */
@Entity(tableName = "nps", indices = {
        @Index(value = {"phoneNumber", "lessonId"}, unique = true, name = "nps_uni_phone_lessonId")
})
public class Nps implements Serializable {

    // Fixed stream version for Java serialization; changing it makes previously serialized Nps
    // objects fail to deserialize with InvalidClassException.
    public static final long serialVersionUID = 1527665467L;

    // Meanings of the entry column; setEntry accepts any int, so these three are a convention
    // rather than an enforced range.
    public static final int ENTRY_LIVE = 1;
    public static final int ENTRY_PLAYBACK = 2;
    public static final int ENTRY_OFFLINE = 3;

    // Meanings of the status column; a new object starts at 0, which is STATE_PENDING.
    public static final int STATE_PENDING = 0;
    public static final int STATE_SUCCESS = 1;
    public static final int STATE_NO_VALUE = -1;
		
    // Local row key filled by Room; with autoGenerate, a value of 0 at insert time lets SQLite
    // assign the next id.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    private long id;

    // Identifier taken from the JSON key npsId, kept separate from the local _id.
    @SerializedName("npsId")
    @ColumnInfo(name = "npsId")
    private long npsId;

		//课次 id
    @SerializedName("lessonId")
    @ColumnInfo(name = "lessonId")
    private int lessonId;

		//nps 所属手机号
    @ColumnInfo(name = "phoneNumber")
    private String phoneNumber;

		//是否有未完成 nps
    @SerializedName("hasNps")
    @Ignore
    private boolean hasNps = false;

		//nps 分
    @SerializedName("score")
    @ColumnInfo(name = "score")
    private int score = 0;

		//nps 触发时间
    @SerializedName("stime")
    @ColumnInfo(name = "stime")
    private long stime = -1;

		//tag
    @SerializedName("vocTags")
    @Ignore
    private List<String> vocTags;

		//选中的 tag
    @SerializedName("selectedVocTag")
    @ColumnInfo(name = "selectedVocTag")
    private String selectedVocTag;

		//当前 nps 状态  0-待处理,1-已处理,-1-未触发
    @ColumnInfo(name = "status")
    private int status = 0;

    //nps 触发入口,1-直播,2-回放,3-离线回放
    @SerializedName("entry")
    @ColumnInfo(name = "entry")
    private int entry;

    // Room and Gson can build instances through this constructor, so the field initializers (score
    // 0, stime -1, status 0, hasNps false) remain whenever the JSON or row lacks a value.
    public Nps() {
    }

    public int getEntry() {
        return entry;
    }

    public void setEntry(int entry) {
        this.entry = entry;
    }

    // getHasNps and isHasNps both read the same hasNps field.
    public boolean getHasNps() {
        return hasNps;
    }

    public void setHasNps(boolean hasNps) {
        this.hasNps = hasNps;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getNpsId() {
        return npsId;
    }

    public void setNpsId(long npsId) {
        this.npsId = npsId;
    }

    public int getLessonId() {
        return lessonId;
    }

    public void setLessonId(int lessonId) {
        this.lessonId = lessonId;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    // A value of -1 means stime was never set from JSON or the database.
    public long getStime() {
        return stime;
    }

    public void setStime(long stime) {
        this.stime = stime;
    }

    // vocTags is not a column, so an Nps loaded from Room has null here until it is set.
    public List<String> getVocTags() {
        return vocTags;
    }

    public void setVocTags(List<String> vocTags) {
        this.vocTags = vocTags;
    }

    // Unlike vocTags, the chosen tag is persisted in its own column.
    public String getSelectedVocTag() {
        return selectedVocTag;
    }

    public void setSelectedVocTag(String selectedVocTag) {
        this.selectedVocTag = selectedVocTag;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isHasNps() {
        return hasNps;
    }

    @Override
    public String toString() {
        // status and entry are printed inside quotes even though they are ints, for example
        // status='1'.
        return "Nps{" +
                "id=" + id +
                ", npsId=" + npsId +
                ", lessonId=" + lessonId +
                ", phoneNumber='" + phoneNumber + '\'' +
                ", hasNps=" + hasNps +
                ", score=" + score +
                ", stime=" + stime +
                ", vocTags=" + vocTags +
                ", selectedVocTag='" + selectedVocTag + '\'' +
                ", status='" + status + '\'' +
                ", entry='" + entry + '\'' +
                '}';
    }
}
