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
        Cursor query = DBUtil.query(this.storage.database, this.statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "order_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "renew_count");
            // The list is presized to the row count. An empty result gives an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // Constructor order is id, orderId, renewCount. A NULL order_id becomes a null
                // orderId, while id and renew_count are read as ints.
                arrayList.add(new SubEvent(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the statement call, on success and on exception alike.
            query.close();
            this.statement.release();
        }
    }
}
