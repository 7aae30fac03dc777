/*
 * Shared statement removing each subevent row whose order_id equals the bound value. Room compiles
 * it once and lends it out through acquire and release.
 */
package app.stats.dao;

import androidx.room.SharedSQLiteStatement;

import com.pelririx.android.stats.storage.StatsDatabase;

public final class SubEventDeleteByOrder extends SharedSQLiteStatement {
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        return "DELETE FROM subevent WHERE order_id = ?";
    }

    public SubEventDeleteByOrder(StatsDatabase statsDatabase) {
        super(statsDatabase);
    }
}
