/*
 * Room queries over the follow_star table, each filtered by a user id in localUid except the
 * content update, which matches msgId alone. These are blocking calls, and Room rejects them on
 * the main thread unless the database allows it.
 */
package com.zenletia.galtabex.hole.star

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface FollowStarDao {
    /**根据用户分页查询关注数据*/
    @Query("SELECT * FROM `follow_star` WHERE `localUid` = :uid AND `type` in (1,5) ORDER BY `msgId` DESC LIMIT :startIndex,5")
    fun queryPage(
        uid: Long,
        startIndex: Int
    ): List<FollowStarDb>

    /**根据用户删除关注数据*/
    @Query("DELETE FROM `follow_star` WHERE `localUid` = :uid")
    fun deleteByUid(uid: Long)

    /**根据用户 关注ID  查询*/
    @Query("SELECT * FROM `follow_star` WHERE `localUid` = :uid AND `channelId` = :channelId")
    fun queryByChannel(
        uid: Long,
        channelId: Long
    ): List<FollowStarDb>


    /**根据关注类型ID 删除*/
    @Query("DELETE FROM `follow_star` WHERE `localUid` = :uid AND `channelId` =:channelId")
    fun deleteByChannel(uid: Long, channelId: Long)

    /**更新 */
    @Query("UPDATE  `follow_star` SET `content` = :oldContent Where `msgId`=:id")
    fun updateContent(id: Long, oldContent: String)


    /**批量插入数据*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(followEntity: List<FollowStarDb>)


    /**插入数据*/
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(followEntity: FollowStarDb)

    /**
     * Counts type 1 only, unlike the paging query, which also includes type 5.
     */
    @Query("SELECT count(*) FROM `follow_star` where `localUid` = :uid AND type == 1")
    fun countFollows(uid: Long): Int

    @Query("SELECT * FROM `follow_star` where `localUid` = :uid AND msgId == :msgId")
    fun queryByMsgId(uid: Long, msgId: Long): FollowStarDb

    /**
     * There is no type filter, so the newest row of any type is returned.
     */
    @Query("SELECT * FROM `follow_star` where `localUid` = :uid ORDER BY `msgId` DESC LIMIT 1")
    fun queryLatest(uid: Long): FollowStarDb

    @Query("DELETE FROM `follow_star` WHERE `localUid` = :uid AND `msgId` =:msgId")
    fun deleteByMsgId(uid: Long, msgId: Long)
}
