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
        Cursor query = DBUtil.query(this.storage.database, this.statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "order_id");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "renew_count");
            // Only the first row becomes a SubEvent and later rows are ignored. No row gives null.
            // A NULL order_id gives a null orderId.
            return query.moveToFirst() ? new SubEvent(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2), query.getInt(columnIndexOrThrow3)) : null;
        } finally {
            // Runs even if reading throws, so the cursor is always closed before the statement
            // call.
            query.close();
            this.statement.release();
        }
    }
}
