/*
 * Runs a prepared query on the SubEventStorage database and returns the first row as a SubEvent,
 * or null when there are no rows. Any further rows are ignored.
 */
package app.stats.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelririx.android.stats.events.SubEvent;

import storage.SubEventStorage;

import java.util.concurrent.Callable;

public final class SubEventQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final SubEventStorage storage;

    public SubEventQuery(SubEventStorage storage, RoomSQLiteQuery roomSQLiteQuery) {
        this.storage = storage;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.storage.database, this.statement, false, null);
        try {
            // All three columns must exist in the result even when it is empty, since
            // getColumnIndexOrThrow throws otherwise.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
            int renewCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "renew_count");
            return cursor.moveToFirst() ? new SubEvent(cursor.getInt(idIndex), cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex), cursor.getInt(renewCountIndex)) : null;
        } finally {
            // Closing the cursor and releasing the query happen on every path, so the query must
            // not be run again after this call.
            cursor.close();
            this.statement.release();
        }
    }
}
