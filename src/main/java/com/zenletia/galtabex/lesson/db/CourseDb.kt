/*
 * Caches one course per local user in a Room table, holding its display details, its timing and
 * its download progress, and lets the course be ticked in a selectable list. Room maps every
 * annotated field to a column, while the check flag stays outside the table. isExpiration tests
 * the stored expiry against ServerClock time. toCourse copies the display details into a Course
 * bean and leaves the row id, user id and download fields behind.
 */
package com.zenletia.galtabex.lesson.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.Index
import androidx.room.PrimaryKey
import com.zenletia.galtabex.ServerClock
import com.zenletia.galtabex.common.ui.CheckAbleItem
import com.zenletia.galtabex.lesson.lessondetail.model.bean.Course
import java.io.Serializable

/**
 * The unique index on localUid plus courseId allows at most one row per course for each local
 * user, so inserting a repeated pair is a conflict.
 */
@Entity(tableName = "course_cache",
        indices = [Index(value = ["localUid", "courseId"], unique = true, name = "course_cache_uni_uid_courseId")])
class CourseDb: CheckAbleItem, Serializable {
    companion object {
        /**
         * Fixed so Java serialization does not derive the version from the class shape.
         */
        private const val serialVersionUID = 3854965240106289910L
    }

    /**
     * Room assigns the key on insert while it is still 0.
     */
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0

    @ColumnInfo(name = "localUid")
    var localUid: Long = 0

    @ColumnInfo(name = "courseId")
    var courseId: Int = 0

    @ColumnInfo(name = "type")
    var type: Int = 0

    @ColumnInfo(name = "lessonCount")
    var lessonCount: Int = 0

    @ColumnInfo(name = "downloadedCount")
    var downloadedCount: Int = 0

    @ColumnInfo(name = "downloadedSize")
    var downloadedSize: Long = 0

    @ColumnInfo(name = "downloadStatus")
    var downloadStatus: Int = 0

    @ColumnInfo(name = "utime")
    var utime: Long = 0

    @ColumnInfo(name = "ctime")
    var ctime: Long = 0

    @ColumnInfo(name = "title")
    var title: String? = null

    @ColumnInfo(name = "pic")
    var pic: String? = null

    @ColumnInfo(name = "courseBegin")
    var courseBegin: Long = 0

    @ColumnInfo(name = "courseFinish")
    var courseFinish: Long = 0

    @ColumnInfo(name = "expirationDate")
    var expirationDate: Long = 0

    @ColumnInfo(name = "qqGroup")
    var qqGroup: String? = null

    @ColumnInfo(name = "needPersonTrainer")
    var needPersonTrainer: Int = 0

    @ColumnInfo(name = "disabled")
    var disabled = false

    @ColumnInfo(name = "wsType")
    var wsType: Int = 1

    /**
     * Not a column, so a row loaded by Room always starts unchecked.
     */
    @Ignore
    var check: Boolean = false

    override fun isChecked():Boolean{
        return check
    }

    override fun setChecked(check:Boolean){
        this.check = check
    }

    /**
     * Zero or less means no expiry. With expirationDate 1000, server time 1001 gives true, and
     * 1000 gives false. Both values are compared on the scale of ServerClock.getCurrentTimeMillis.
     */
    fun isExpiration(): Boolean {
        val now = ServerClock.getCurrentTimeMillis()
        return expirationDate > 0 && now > expirationDate
    }

    /**
     * courseId is stored as an Int here but is turned into a String for the bean.
     */
    fun toCourse(): Course {
        val course = Course()
        course.courseId = courseId.toString()
        course.title = title
        course.pic = pic
        course.lessonCount = lessonCount
        course.type = type
        course.courseBegin = courseBegin
        course.courseFinish = courseFinish
        course.expirationDate = expirationDate
        course.qqGroup = qqGroup
        course.needPersonTrainer = needPersonTrainer
        course.ctime = ctime
        course.wsType = wsType
        course.lessonCount = lessonCount
        return course
    }

    /**
     * Each cached course is selectable, whatever its disabled flag or expiry.
     */
    override fun canSelect(): Boolean {
        return true
    }

    override fun toString(): String {
        return "CourseDb{" +
                "id=" + id +
                ", localUid=" + localUid +
                ", courseId=" + courseId +
                ", type=" + type +
                ", lessonCount=" + lessonCount +
                ", downloadedCount=" + downloadedCount +
                ", downloadedSize=" + downloadedSize +
                ", downloadStatus=" + downloadStatus +
                ", utime=" + utime +
                ", ctime=" + ctime +
                ", title='" + title + '\'' +
                ", pic='" + pic + '\'' +
                ", courseBegin=" + courseBegin +
                ", courseFinish=" + courseFinish +
                ", expirationDate=" + expirationDate +
                ", qqGroup='" + qqGroup + '\'' +
                ", disabled=" + disabled +
                ", wsType=" + wsType +
                '}'
    }
}
