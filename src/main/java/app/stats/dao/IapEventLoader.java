/*
 * Runs a prepared query against the IapEventStorage database and maps every returned row to an
 * IapEvent. The cursor is closed and the query released once done, so an instance is good for one
 * call.
 */
package app.stats.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelririx.android.stats.events.IapEvent;

import storage.IapEventStorage;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class IapEventLoader implements Callable {
    public final RoomSQLiteQuery statement;
    public final IapEventStorage storage;

    public IapEventLoader(IapEventStorage storage, RoomSQLiteQuery roomSQLiteQuery) {
        this.storage = storage;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.storage.database, this.statement, false, null);
        try {
            // Columns are found by name, so the query may return them in any order, but a missing
            // id or order_id column throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
            // The list is sized to the row count, and an empty result gives an empty list, never
            // null.
            ArrayList iapEvents = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                iapEvents.add(new IapEvent(cursor.getInt(idIndex), cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex)));
            }
            return iapEvents;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
