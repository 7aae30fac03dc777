/*
 * Deletes the SubEvent rows of one order id in a transaction and returns Unit. It uses the shared
 * delete statement borrowed from SubEventStorage, which is returned in the outer finally even when
 * the delete fails.
 */
package app.stats.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import storage.SubEventStorage;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SubEventDeleteTask implements Callable {
    public final String orderId;
    public final SubEventStorage storage;

    public SubEventDeleteTask(SubEventStorage storage, String orderId) {
        this.storage = storage;
        this.orderId = orderId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = this.storage.subEventDeleteStatements.acquire();
        if (this.orderId == null) {
            // A null order id binds NULL, and order_id = NULL matches no row, so nothing is
            // deleted.
            statement.bindNull(1);
        } else {
            statement.bindString(1, this.orderId);
        }
        try {
            this.storage.database.beginTransaction();
            try {
                statement.executeUpdateDelete();
                this.storage.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                // setTransactionSuccessful is reached only when the delete completes; without it,
                // endTransaction rolls back.
                this.storage.database.endTransaction();
            }
        } finally {
            this.storage.subEventDeleteStatements.release(statement);
        }
    }
}
