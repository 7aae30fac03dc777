package app.stats.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import storage.SubEventStorage;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SubEventDeleteTask implements Callable {
    public final String orderId;
    public final SubEventStorage storage;

    public SubEventDeleteTask(SubEventStorage storage, String str) {
        this.storage = storage;
        this.orderId = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // A null orderId binds NULL, and "order_id = NULL" is never true in SQL, so nothing is
        // deleted.
        SupportSQLiteStatement acquire = this.storage.subEventDeleteStatements.acquire();
        String str = this.orderId;
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        try {
            this.storage.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.storage.database.setTransactionSuccessful();
                return Unit.INSTANCE;
            } finally {
                this.storage.database.endTransaction();
            }
        } finally {
            // Runs after endTransaction, so the statement goes back to the shared holder even when
            // the delete throws.
            this.storage.subEventDeleteStatements.release(acquire);
        }
    }
}
