package app.stats.dao;

import com.pelririx.android.stats.events.IapEvent;

import storage.EventStorage;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts one IapEvent in its own transaction and returns Unit, so it can run as a Callable.
 */
public final class IapEventInsertTask implements Callable {
    public final IapEvent iapEvent;
    public final EventStorage storage;

    public IapEventInsertTask(EventStorage eventStorage, IapEvent iapEvent) {
        this.storage = eventStorage;
        this.iapEvent = iapEvent;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // Commits only if setTransactionSuccessful is reached; an exception rolls the insert back
        // in the finally block.
        this.storage.database.beginTransaction();
        try {
            this.storage.iapEventDao.insert(this.iapEvent);
            this.storage.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.storage.database.endTransaction();
        }
    }
}
