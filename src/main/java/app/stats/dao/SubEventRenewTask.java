/*
 * Sets the renew count of the SubEvent rows with a given order id. It runs the shared update
 * statement from SubEventStorage in a transaction and returns the statement to the storage
 * afterwards.
 */
package app.stats.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import storage.SubEventStorage;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SubEventRenewTask implements Callable {
    public final String orderId;
    public final int renewCount;
    public final SubEventStorage storage;

    public SubEventRenewTask(SubEventStorage storage, int renewCount, String orderId) {
        this.storage = storage;
        this.renewCount = renewCount;
        this.orderId = orderId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = this.storage.subEventRenewStatements.acquire();
        // Placeholder 1 is renew_count and 2 is order_id, matching SET renew_count = ? WHERE
        // order_id = ?. For example, renewCount 3 with order "A" sets the count to 3 on the rows
        // of order A.
        statement.bindLong(1, this.renewCount);
        if (this.orderId == null) {
            // A null order id matches no row, so the update changes nothing.
            statement.bindNull(2);
        } else {
            statement.bindString(2, this.orderId);
        }
        try {
            this.storage.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.storage.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.storage.database.endTransaction();
            }
        } finally {
            this.storage.subEventRenewStatements.release(statement);
        }
    }
}
