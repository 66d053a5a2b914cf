/*
 * Runs the college name search as a Room query wrapped in an RxJava Single, turning each result
 * row into a College built from its id, name and provinceName.
 */
package com.zenletia.galtabex.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.zenletia.galtabex.database.entity.College;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CollegeDaoImpl implements CollegeDao {
    private final RoomDatabase database;

    public CollegeDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    @Override
    public Single<List<College>> searchColleges(String name) {
        // Substring match on the college name
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM `college` WHERE `name` LIKE '%' || ? || '%'", 1);
        // A null name binds SQL NULL, which makes the whole LIKE pattern NULL, so no row matches;
        // an empty string gives the pattern '%%', which matches every non-null name.
        if (name == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, name);
        }
        // The query runs when the Single is subscribed, not now; the Callable keeps the bound
        // statement, so each subscription reruns it with the same name.
        return RxRoom.createSingle(new Callable<List<College>>() {
            @Override
            public List<College> call() throws Exception {
                // false means no cancellation signal is passed and the query runs outside a
                // transaction.
                final Cursor _cursor = DBUtil.query(database, statement, false, null);
                try {
                    // Indices are looked up once, before the loop, and a missing column throws
                    // instead of returning -1.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfProvinceName = CursorUtil.getColumnIndexOrThrow(_cursor, "provinceName");
                    // The cursor's row count sizes the list up front, so for example 12 matches
                    // allocate exactly 12 slots.
                    final List<College> _result = new ArrayList<College>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final College _item;
                        final long _tmpId;
                        _tmpId = _cursor.getLong(_cursorIndexOfId);
                        final String _tmpName;
                        // May be null, since the name column allows NULL, while provinceName is
                        // NOT NULL.
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        final String _tmpProvinceName;
                        _tmpProvinceName = _cursor.getString(_cursorIndexOfProvinceName);
                        _item = new College(_tmpId,_tmpName,_tmpProvinceName);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Returns the statement to Room's shared pool only when this Callable is garbage
                // collected, not after each query.
                statement.release();
            }
        });
    }
}
