/*
 * Version 18 to 19 step that removes duplicate data_packet rows and then makes localUid with
 * packetId unique.
 */
package com.zenletia.galtabex.database.migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class Migration18to19 : Migration(18, 19) {
    override fun migrate(database: SupportSQLiteDatabase) {
        // Removes duplicate (localUid, packetId) rows, keeping the lowest _id, before adding the unique index
        database.execSQL("DELETE FROM `data_packet` WHERE EXISTS(SELECT `d1`.`_id` FROM `data_packet` `d1` WHERE `data_packet`.`localUid` = `d1`.`localUid` AND `data_packet`.`packetId` = `d1`.`packetId` GROUP BY `d1`.`localUid`,`d1`.`packetId` HAVING count(`d1`.`_id`) > 1) AND `data_packet`.`_id` NOT IN (SELECT min(`d2`.`_id`) FROM `data_packet` d2 GROUP BY `d2`.`localUid`,`d2`.`packetId` HAVING count(*)>1)")
        // This must follow the DELETE or creation fails on a pair still duplicated; for example,
        // _ids 3, 7 and 9 sharing one pair leave only 3.
        database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `data_packet_uni_uid_packetId` ON `data_packet` (`localUid`, `packetId`)")
    }
}
