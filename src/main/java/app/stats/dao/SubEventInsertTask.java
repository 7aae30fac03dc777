package app.stats.dao;

import com.pelririx.android.stats.events.SubEvent;

import storage.StatsStorage;

import java.util.concurrent.Callable;

import kotlin.Unit;

/**
 * Inserts one SubEvent in its own transaction and returns Unit, so it can run as a Callable.
 */
public final class SubEventInsertTask implements Callable {
    public final SubEvent subEvent;
    public final StatsStorage storage;

    public SubEventInsertTask(StatsStorage statsStorage, SubEvent subEvent) {
        this.storage = statsStorage;
        this.subEvent = subEvent;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        // The insert commits only if setTransactionSuccessful is reached; an exception skips it,
        // and endTransaction in finally rolls the insert back.
        this.storage.database.beginTransaction();
        try {
            this.storage.subEventDao.insert(this.subEvent);
            this.storage.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.storage.database.endTransaction();
        }
    }
}
