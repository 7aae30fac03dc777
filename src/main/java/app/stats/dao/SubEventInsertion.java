/*
 * Room insertion adapter for SubEvent rows, binding id, nullable order id and renew count into a
 * three-column INSERT OR ABORT in that column order.
 */
package app.stats.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelririx.android.stats.events.SubEvent;
import com.pelririx.android.stats.storage.StatsDatabase;

import androidx.room.EntityInsertionAdapter;

public final class SubEventInsertion extends EntityInsertionAdapter<SubEvent> {
    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // nullif sends an id of 0 as NULL, so that row goes in without an explicit id, while an id
        // such as 4 is written unchanged.
        return "INSERT OR ABORT INTO `SubEvent` (`id`,`order_id`,`renew_count`) VALUES (nullif(?, 0),?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, SubEvent subEvent) {
        supportSQLiteStatement.bindLong(1, subEvent.getId());
        // A missing order id becomes SQL NULL.
        if (subEvent.getOrderId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, subEvent.getOrderId());
        }
        supportSQLiteStatement.bindLong(3, subEvent.getRenewCount());
    }

    public SubEventInsertion(StatsDatabase statsDatabase) {
        super(statsDatabase);
    }
}
