/*
 * Inserts one IapEvent through the storage's insertion adapter inside a transaction and returns
 * Unit. If the insert fails, for example on a duplicate id under INSERT OR ABORT,
 * setTransactionSuccessful is skipped, endTransaction rolls back, and the exception reaches the
 * caller.
 */
package app.stats.dao;

import com.pelririx.android.stats.events.IapEvent;

import storage.IapEventStorage;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class IapEventInsertTask implements Callable {
    public final IapEvent iapEvent;
    public final IapEventStorage storage;

    public IapEventInsertTask(IapEventStorage storage, IapEvent iapEvent) {
        this.storage = storage;
        this.iapEvent = iapEvent;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.storage.database.beginTransaction();
        try {
            this.storage.iapEventInsertion.insert(this.iapEvent);
            this.storage.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.storage.database.endTransaction();
        }
    }
}
