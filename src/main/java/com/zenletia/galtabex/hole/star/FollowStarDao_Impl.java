/*
 * Implements FollowStarDao with Room over the follow_star table, whose rows are keyed by the pair
 * localUid and msgId. Every write acquires a statement, binds its arguments by position and runs
 * it in its own transaction. That transaction is marked successful only after the statement
 * returns. Every read binds into a pooled RoomSQLiteQuery, reads the cursor and then closes the
 * cursor and releases the query in finally. All methods first assert that no suspending
 * transaction is open. Apart from the inserts and updateContent, every statement filters by
 * localUid, so each user's rows are read and removed separately from other users' rows.
 */
package com.zenletia.galtabex.hole.star;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注动态的数据库接口
 */
public final class FollowStarDao_Impl implements FollowStarDao {
  /**
   * The database that every statement runs against. It also owns the transactions that the write
   * methods open and close.
   */
  private final RoomDatabase database;
  /**
   * Builds and binds the INSERT OR REPLACE used by insert and insertAll, with one bind per row.
   */
  private final EntityInsertionAdapter<FollowStarDb> insertAdapter;
  /**
   * Each SharedSQLiteStatement below is compiled on first acquire() and reused across calls. Every
   * acquire() in the methods below is therefore paired with a release() in finally.
   */
  private final SharedSQLiteStatement deleteByMsgIdStatement;
  /**
   * Used only by deleteByChannel, with uid bound first and channelId second.
   */
  private final SharedSQLiteStatement deleteByChannelStatement;
  /**
   * Used only by updateContent. The content argument is bound first and msgId second, matching the
   * placeholder order.
   */
  private final SharedSQLiteStatement updateContentStatement;
  /**
   * Used only by deleteByUid, which binds a single uid.
   */
  private final SharedSQLiteStatement deleteByUserStatement;

  /**
   * Only creates the statement holders. No SQL is compiled or run until a method acquires a
   * statement.
   */
  public FollowStarDao_Impl(RoomDatabase database) {
    this.database = database;
    // Binds every column, including msgId, so the row is stored with the caller's key rather than
    // a generated one.
    this.insertAdapter = new EntityInsertionAdapter<FollowStarDb>(database) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a row that clashes on a unique key is deleted and replaced by
        // this one, not merged with it.
        return "INSERT OR REPLACE INTO `follow_star` (`msgId`,`localUid`,`content`,`channelId`,`type`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FollowStarDb value) {
        // Bind indexes follow the column list above: 1 msgId, 2 localUid, 3 content, 4 channelId,
        // 5 type.
        stmt.bindLong(1, value.getMsgId());
        // localUid is the other half of the primary key, so the same msgId bound for two users
        // makes two separate rows.
        stmt.bindLong(2, value.getLocalUid());
        // A null content is stored as SQL NULL, and the queries below read it back as null.
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        // channelId and type are plain numbers on FollowStarDb, so unlike content they need no
        // null branch.
        stmt.bindLong(4, value.getChannelId());
        stmt.bindLong(5, value.getType());
      }
    };
    // Used only by deleteByMsgId. Removes at most one row, since localUid and msgId together form
    // the primary key.
    this.deleteByMsgIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `follow_star` WHERE `localUid` = ? AND `msgId` =?";
      }
    };
    this.deleteByChannelStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `follow_star` WHERE `localUid` = ? AND `channelId` =?";
      }
    };
    this.updateContentStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Matches on msgId alone, so the content changes for that msgId under every localUid, not
        // just one user.
        return "UPDATE  `follow_star` SET `content` = ? Where `msgId`=?";
      }
    };
    // Clears every row of one local user, whatever its channel or type.
    this.deleteByUserStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM `follow_star` WHERE `localUid` = ?";
      }
    };
  }

  @Override
  public void insert(FollowStarDb star) {
    // Room's check that this blocking call is not made while a coroutine transaction is open.
    // Every method here starts with it.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    // endTransaction() sits in finally, so it runs even if the insert throws. setTransactionSuccessful() is reached only when the
    // insert returned normally.
    try {
      // A stored row with the same localUid and msgId is replaced. Inserting one message twice
      // leaves one row holding the second call's values.
      insertAdapter.insert(star);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * If any row fails, endTransaction() runs without setTransactionSuccessful(), so no row of the
   * list is kept.
   */
  @Override
  public void insertAll(List<FollowStarDb> list) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // The whole list is written between one beginTransaction() and one endTransaction(). An empty list still runs both.
      insertAdapter.insert(list);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countFollows(long ownerUid) {
    // type == 1 is SQLite equality, the same as type = 1. Only type 1 rows are counted, so type 5
    // rows that queryPage returns are left out of this count.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM `follow_star` where `localUid` = ? AND type == 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, ownerUid);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      // count(*) always yields exactly one row, so the 0 branch only guards an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns the pooled RoomSQLiteQuery
      // even when reading throws. Every read method here does the same.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FollowStarDb> queryByChannel(long uid, long channelId) {
    // Returns every row of one user in one channel, in no set order because there is no ORDER BY.
    // It returns an empty list, not null, when nothing matches.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `follow_star` WHERE `localUid` = ? AND `channelId` = ?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, channelId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once before the loop. A missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfLocalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      // getCount() sizes the list to the number of rows before the loop fills it.
      final List<FollowStarDb> _result = new ArrayList<>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FollowStarDb _item;
        _item = new FollowStarDb();
        _item.setMsgId(_cursor.getLong(_cursorIndexOfId));
        _item.setLocalUid(_cursor.getLong(_cursorIndexOfLocalUid));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setChannelId(_cursor.getLong(_cursorIndexOfChannelId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FollowStarDb queryByMsgId(long uid, long msgId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `follow_star` where `localUid` = ? AND msgId == ?", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    _statement.bindLong(_argIndex, msgId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfLocalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final FollowStarDb _result;
      // At most one row can match, because localUid and msgId form the primary key. Null is
      // returned when nothing matches.
      if(_cursor.moveToFirst()) {
        _result = new FollowStarDb();
        _result.setMsgId(_cursor.getLong(_cursorIndexOfId));
        _result.setLocalUid(_cursor.getLong(_cursorIndexOfLocalUid));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setChannelId(_cursor.getLong(_cursorIndexOfChannelId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByMsgId(long uid, long msgId) {
    database.assertNotSuspendingTransaction();
    // acquire() hands out the shared compiled statement, and release() in finally lets the next
    // call reuse it.
    final SupportSQLiteStatement _stmt = deleteByMsgIdStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, msgId);
    database.beginTransaction();
    try {
      // The count of removed rows is ignored, so deleting a row that does not exist simply commits
      // an empty change.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByMsgIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByChannel(long uid, long channelId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByChannelStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, channelId);
    database.beginTransaction();
    try {
      // Removes every row of the user in that channel, of any type, in one statement.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByChannelStatement.release(_stmt);
    }
  }

  @Override
  public List<FollowStarDb> queryPage(long uid, int offset) {
    // The page size is fixed at 5, and offset counts rows, not pages. For example, offset 10
    // returns the 11th to 15th rows by descending msgId. Only types 1 and 5 are included.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `follow_star` WHERE `localUid` = ? AND `type` in (1,5) ORDER BY `msgId` DESC LIMIT ?,5", 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    _argIndex = 2;
    // offset fills the first LIMIT placeholder, the number of rows to skip, while the page size of
    // 5 is fixed in the SQL. Callers step through pages by adding 5 each time: 0, 5, 10.
    _statement.bindLong(_argIndex, offset);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfLocalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<FollowStarDb> _result = new ArrayList<>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FollowStarDb _item;
        _item = new FollowStarDb();
        _item.setMsgId(_cursor.getLong(_cursorIndexOfId));
        _item.setLocalUid(_cursor.getLong(_cursorIndexOfLocalUid));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        _item.setChannelId(_cursor.getLong(_cursorIndexOfChannelId));
        _item.setType(_cursor.getInt(_cursorIndexOfType));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public FollowStarDb queryLatest(long uid) {
    // Every type is considered here, unlike queryPage. The newest row may therefore be one that
    // queryPage would not return. Null is returned when the user has no rows.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `follow_star` where `localUid` = ? ORDER BY `msgId` DESC LIMIT 1", 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uid);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "msgId");
      final int _cursorIndexOfLocalUid = CursorUtil.getColumnIndexOrThrow(_cursor, "localUid");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final FollowStarDb _result;
      if(_cursor.moveToFirst()) {
        _result = new FollowStarDb();
        _result.setMsgId(_cursor.getLong(_cursorIndexOfId));
        _result.setLocalUid(_cursor.getLong(_cursorIndexOfLocalUid));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        _result.setChannelId(_cursor.getLong(_cursorIndexOfChannelId));
        _result.setType(_cursor.getInt(_cursorIndexOfType));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void updateContent(long msgId, String content) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateContentStatement.acquire();
    int _argIndex = 1;
    // A null content binds SQL NULL, as the insert adapter does for that column.
    if (content == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, content);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, msgId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      updateContentStatement.release(_stmt);
    }
  }

  @Override
  public void deleteByUid(long uid) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByUserStatement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, uid);
    database.beginTransaction();
    try {
      // A uid with no rows commits without changing anything, and the caller gets no count back.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteByUserStatement.release(_stmt);
    }
  }
}
