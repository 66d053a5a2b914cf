/*
 * Stores and reads rows of the `nps` table through one Room database handle shared by every
 * method. Writes go through a single insertion adapter built in the constructor, which maps an Nps
 * object's nine fields onto an INSERT OR REPLACE statement, and each write call runs inside its
 * own transaction. Reads take a pooled query, bind the arguments, walk the cursor into objects or
 * a count, and then close the cursor and release the query in a finally block. Every method first
 * asserts that no suspending transaction is active before it touches the database.
 */
package com.zenletia.galtabex.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zenletia.galtabex.nps.bean.Nps;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NpsDao_Impl implements NpsDao {
  // Shared handle used for the transactions, the adapter and every cursor query in this class.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Nps> insertAdapter;

  public NpsDao_Impl(RoomDatabase database) {
    this.database = database;
    // An id of 0 is turned into NULL by nullif, so an Nps object that has never been saved does
    // not write a row keyed 0. A non-zero id replaces the existing row with that key because of OR
    // REPLACE.
    this.insertAdapter = new EntityInsertionAdapter<Nps>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `nps` (`_id`,`npsId`,`lessonId`,`phoneNumber`,`score`,`stime`,`selectedVocTag`,`status`,`entry`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Nps value) {
        // Parameter positions 1 to 9 follow the column list in createQuery exactly, so adding or
        // reordering a column means changing both places together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNpsId());
        stmt.bindLong(3, value.getLessonId());
        // Nullable strings go through bindNull, because bindString does not accept a null value.
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPhoneNumber());
        }
        stmt.bindLong(5, value.getScore());
        stmt.bindLong(6, value.getStime());
        if (value.getSelectedVocTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getSelectedVocTag());
        }
        stmt.bindLong(8, value.getStatus());
        stmt.bindLong(9, value.getEntry());
      }
    };
  }

  @Override
  public void insertNpsList(List<? extends Nps> npses) {
    // Fails fast if a suspending transaction is active, since this blocking call cannot join it.
    this.database.assertNotSuspendingTransaction();
    // The whole list goes into one transaction: if any row throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row of the batch.
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(npses);
      this.database.setTransactionSuccessful();
    } finally {
      // Runs even on failure, so the transaction is always closed. Without
      // setTransactionSuccessful having run, this rolls the write back.
      this.database.endTransaction();
    }
  }

  @Override
  public void insertNps(Nps nps) {
    // Same transaction pattern as insertNpsList, used for a single object.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.insertAdapter.insert(nps);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List<Nps> getUnsentNps(String phoneNumber) {
    // Only rows with status 0 for the given phone number are returned.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM `nps` WHERE `status` = 0 AND `phoneNumber` = ?", 1);
    int _argIndex = 1;
    // A null phone number is bound as NULL. In SQL, `phoneNumber` = NULL is never true, so that
    // call returns an empty list.
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      // Column positions are looked up once by name before the loop, and the lookup throws if the
      // table lacks one of these columns.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfNpsId = CursorUtil.getColumnIndexOrThrow(_cursor, "npsId");
      final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lessonId");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfStime = CursorUtil.getColumnIndexOrThrow(_cursor, "stime");
      final int _cursorIndexOfSelectedVocTag = CursorUtil.getColumnIndexOrThrow(_cursor, "selectedVocTag");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfEntry = CursorUtil.getColumnIndexOrThrow(_cursor, "entry");
      // Sized to the row count; the list is empty, never null, when nothing matches.
      final List<Nps> _result = new ArrayList<Nps>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Nps _item;
        _item = new Nps();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpNpsId;
        _tmpNpsId = _cursor.getLong(_cursorIndexOfNpsId);
        _item.setNpsId(_tmpNpsId);
        final int _tmpLessonId;
        _tmpLessonId = _cursor.getInt(_cursorIndexOfLessonId);
        _item.setLessonId(_tmpLessonId);
        final String _tmpPhoneNumber;
        _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
        _item.setPhoneNumber(_tmpPhoneNumber);
        final int _tmpScore;
        _tmpScore = _cursor.getInt(_cursorIndexOfScore);
        _item.setScore(_tmpScore);
        final long _tmpStime;
        _tmpStime = _cursor.getLong(_cursorIndexOfStime);
        _item.setStime(_tmpStime);
        final String _tmpSelectedVocTag;
        _tmpSelectedVocTag = _cursor.getString(_cursorIndexOfSelectedVocTag);
        _item.setSelectedVocTag(_tmpSelectedVocTag);
        final int _tmpStatus;
        _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
        _item.setStatus(_tmpStatus);
        final int _tmpEntry;
        _tmpEntry = _cursor.getInt(_cursorIndexOfEntry);
        _item.setEntry(_tmpEntry);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query in finally returns both even when
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countNps(String phoneNumber, String lessonId) {
    // Counts the rows for one phone number and lesson pair. If either argument is null it is bound
    // as NULL, which matches nothing, so the result is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT count(*) FROM `nps` WHERE `phoneNumber` = ? AND `lessonId` =?", 2);
    int _argIndex = 1;
    if (phoneNumber == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, phoneNumber);
    }
    _argIndex = 2;
    if (lessonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lessonId);
    }
    this.database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
    try {
      final int _result;
      // count(*) yields one row, and the fallback to 0 only covers an empty cursor.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
