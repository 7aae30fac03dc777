/*
 * Runs a prepared single-value query against the IapEventStorage database and turns its first
 * column into a Boolean. The query is released in finally after one call, so each instance serves
 * one execution.
 */
package app.stats.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import storage.IapEventStorage;

import java.util.concurrent.Callable;

public final class IapEventBooleanQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final IapEventStorage storage;

    public IapEventBooleanQuery(IapEventStorage storage, RoomSQLiteQuery roomSQLiteQuery) {
        this.storage = storage;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.storage.database, this.statement, false, null);
        try {
            // No row gives null, and a NULL value gives null; otherwise 0 maps to false and any
            // other integer, such as 1 or 5, maps to true.
            if (cursor.moveToFirst()) {
                Integer value = cursor.isNull(0) ? null : Integer.valueOf(cursor.getInt(0));
                if (value == null) {
                    return null;
                }
                return Boolean.valueOf(value.intValue() != 0);
            }
            return null;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
