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
        Cursor query = DBUtil.query(this.storage.database, this.statement, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "order_id");
            // The list is presized to the row count. An empty result gives an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // A NULL order_id becomes a null orderId, and the id is read as an int.
                arrayList.add(new IapEvent(query.getInt(columnIndexOrThrow), query.isNull(columnIndexOrThrow2) ? null : query.getString(columnIndexOrThrow2)));
            }
            return arrayList;
        } finally {
            // The cursor is closed before the statement call on both the normal and the exception
            // path, so neither step is skipped when reading fails.
            query.close();
            this.statement.release();
        }
    }
}
