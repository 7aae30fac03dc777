package app.stats.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import storage.IapEventStorage;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class IapEventDeleteTask implements Callable {
    public final String orderId;
    public final IapEventStorage storage;

    public IapEventDeleteTask(IapEventStorage storage, String str) {
        this.storage = storage;
        this.orderId = str;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        SupportSQLiteStatement acquire = this.storage.iapDeleteStatements.acquire();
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
            this.storage.iapDeleteStatements.release(acquire);
        }
    }
}
