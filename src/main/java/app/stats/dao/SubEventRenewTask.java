package app.stats.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import storage.SubEventStorage;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SubEventRenewTask implements Callable {
    public final String orderId;
    public final int renewCount;
    public final SubEventStorage storage;

    /**
     * The int argument is the renew count and the String the order id.
     */
    public SubEventRenewTask(SubEventStorage storage, int i, String str) {
        this.storage = storage;
        this.renewCount = i;
        this.orderId = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement acquire = this.storage.subEventRenewStatements.acquire();
        // Binding follows the UPDATE: renew count at 1, order id at 2. A null orderId binds NULL,
        // which updates no row.
        acquire.bindLong(1, this.renewCount);
        String str = this.orderId;
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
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
            // the update throws.
            this.storage.subEventRenewStatements.release(acquire);
        }
    }
}
