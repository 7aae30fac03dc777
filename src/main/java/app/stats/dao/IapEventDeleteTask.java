package app.stats.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import storage.StatsStorage;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class IapEventDeleteTask implements Callable {
    public final String orderId;
    public final StatsStorage storage;

    public IapEventDeleteTask(StatsStorage statsStorage, String str) {
        this.storage = statsStorage;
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
                acquire.z();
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
