/*
 * Shared statement that removes every iapevent row with the bound order id. Room compiles it once
 * and hands it out through acquire and release.
 */
package app.stats.dao;

import androidx.room.SharedSQLiteStatement;

import com.pelririx.android.stats.storage.StatsDatabase;

public final class IapEventDeleteByOrder extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM iapevent WHERE order_id = ?";
    }

    public IapEventDeleteByOrder(StatsDatabase statsDatabase) {
        super(statsDatabase);
    }
}
