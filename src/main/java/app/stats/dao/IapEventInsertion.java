/*
 * Room insertion adapter for IapEvent rows, binding the id and the nullable order id into a
 * two-column INSERT OR ABORT.
 */
package app.stats.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelririx.android.stats.events.IapEvent;
import com.pelririx.android.stats.storage.StatsDatabase;

import androidx.room.EntityInsertionAdapter;

public final class IapEventInsertion extends EntityInsertionAdapter<IapEvent> {
    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // nullif maps an id of 0 to NULL, so that row is inserted without an explicit id, while a
        // nonzero id such as 3 is kept.
        return "INSERT OR ABORT INTO `IapEvent` (`id`,`order_id`) VALUES (nullif(?, 0),?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, IapEvent iapEvent) {
        supportSQLiteStatement.bindLong(1, iapEvent.getId());
        // A missing order id is stored as SQL NULL.
        if (iapEvent.getOrderId() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, iapEvent.getOrderId());
        }
    }

    public IapEventInsertion(StatsDatabase statsDatabase) {
        super(statsDatabase);
    }
}
