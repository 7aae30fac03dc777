/*
 * Deletes one Event row by its primary key. Room calls createQuery once to get the SQL and then
 * calls bind for each entity, so only the entity's id is read.
 */
package app.stats.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelririx.android.stats.events.Event;
import com.pelririx.android.stats.storage.StatsDatabase;

import androidx.room.EntityDeletionOrUpdateAdapter;

public final class EventDeletion extends EntityDeletionOrUpdateAdapter<Event> {
    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final String createQuery() {
        return "DELETE FROM `Event` WHERE `id` = ?";
    }

    @Override // androidx.room.EntityDeletionOrUpdateAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Event event) {
        // Index 1 fills the single placeholder in the WHERE clause.
        supportSQLiteStatement.bindLong(1, event.getId());
    }

    public EventDeletion(StatsDatabase statsDatabase) {
        super(statsDatabase);
    }
}
