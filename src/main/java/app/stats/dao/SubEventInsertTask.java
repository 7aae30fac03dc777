/*
 * Inserts one SubEvent through the storage's insertion adapter within a transaction and returns
 * Unit. If the insert throws, for example on a duplicate id under INSERT OR ABORT, endTransaction
 * rolls back and the exception propagates.
 */
package app.stats.dao;

import com.pelririx.android.stats.events.SubEvent;

import storage.SubEventStorage;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class SubEventInsertTask implements Callable {
    public final SubEvent subEvent;
    public final SubEventStorage storage;

    public SubEventInsertTask(SubEventStorage storage, SubEvent subEvent) {
        this.storage = storage;
        this.subEvent = subEvent;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        this.storage.database.beginTransaction();
        try {
            this.storage.subEventInsertion.insert(this.subEvent);
            this.storage.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.storage.database.endTransaction();
        }
    }
}
