/*
 * Searches `major` rows whose name contains a keyword and returns them as an RxJava Single. The
 * keyword is bound when searchMajors is called, while the query itself runs only when the Single
 * is subscribed. Each run maps every row to a Major built from its id and name.
 */
package com.zenletia.galtabex.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class MajorDaoImpl implements MajorDao {
  private final RoomDatabase __db;

  public MajorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Single<List<com.zenletia.galtabex.database.entity.Major>> searchMajors(final String keyword) {
    // The keyword sits between two % wildcards, so it matches anywhere in the name; a % or _
    // inside the keyword also acts as a wildcard, and a null keyword makes the pattern NULL so
    // nothing matches.
    final String _sql = "SELECT * FROM `major` WHERE `name` LIKE '%' || ? || '%'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (keyword == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, keyword);
    }
    // Every subscription calls call() again and reuses the same bound statement.
    return RxRoom.createSingle(new Callable<List<com.zenletia.galtabex.database.entity.Major>>() {
      @Override
      public List<com.zenletia.galtabex.database.entity.Major> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing id or name column makes the lookup throw, which the Single passes on as an
          // error.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final List<com.zenletia.galtabex.database.entity.Major> _result = new ArrayList<com.zenletia.galtabex.database.entity.Major>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final com.zenletia.galtabex.database.entity.Major _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpName;
            _tmpName = _cursor.getString(_cursorIndexOfName);
            _item = new com.zenletia.galtabex.database.entity.Major(_tmpId,_tmpName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor closes here; the statement stays bound for later subscriptions until
          // finalize() releases it.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
