/*
 * Deletes the IapEvent rows for one order id inside a transaction, borrowing the shared delete
 * statement from IapEventStorage and returning it in the outer finally. It returns Unit so Kotlin
 * callers get a value.
 */
package app.stats.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import storage.IapEventStorage;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class IapEventDeleteTask implements Callable {
    public final String orderId;
    public final IapEventStorage storage;

    public IapEventDeleteTask(IapEventStorage storage, String orderId) {
        this.storage = storage;
        this.orderId = orderId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement statement = this.storage.iapDeleteStatements.acquire();
        if (this.orderId == null) {
            // A null order id binds NULL, and since order_id = NULL is never true in SQL, no rows
            // are deleted.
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
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped and
                // endTransaction rolls the delete back.
                this.storage.database.endTransaction();
            }
        } finally {
            this.storage.iapDeleteStatements.release(statement);
        }
    }
}
