/*
 * Runs a prepared query on the SubEventStorage database and builds a SubEvent from every row,
 * reading id, nullable order id and renew count. The cursor is closed and the query released in
 * finally, so each instance runs once.
 */
package app.stats.dao;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.pelririx.android.stats.events.SubEvent;

import storage.SubEventStorage;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class SubEventLoader implements Callable {
    public final RoomSQLiteQuery statement;
    public final SubEventStorage storage;

    public SubEventLoader(SubEventStorage storage, RoomSQLiteQuery roomSQLiteQuery) {
        this.storage = storage;
        this.statement = roomSQLiteQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Cursor cursor = DBUtil.query(this.storage.database, this.statement, false, null);
        try {
            // Columns are looked up by name, so their order in the result does not matter, but if
            // any of the three is missing the lookup throws.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int orderIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order_id");
            int renewCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "renew_count");
            // The list is sized to the row count, and no rows yields an empty list rather than
            // null.
            ArrayList subEvents = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                subEvents.add(new SubEvent(cursor.getInt(idIndex), cursor.isNull(orderIdIndex) ? null : cursor.getString(orderIdIndex), cursor.getInt(renewCountIndex)));
            }
            return subEvents;
        } finally {
            cursor.close();
            this.statement.release();
        }
    }
}
