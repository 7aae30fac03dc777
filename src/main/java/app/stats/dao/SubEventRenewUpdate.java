/*
 * Shared update statement that writes a new renew_count to every subevent row with the bound
 * order_id. The count is bound first, then the order id.
 */
package app.stats.dao;

import androidx.room.SharedSQLiteStatement;

import com.pelririx.android.stats.storage.StatsDatabase;

public final class SubEventRenewUpdate extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "UPDATE subevent SET renew_count = ? WHERE order_id = ?";
    }

    public SubEventRenewUpdate(StatsDatabase statsDatabase) {
        super(statsDatabase);
    }
}
