/*
 * Inserts Event entities for Room using a six-column INSERT whose placeholders bind fills in
 * column order. The key is converted to its constant name, and each nullable text field is bound
 * as SQL NULL when absent. Under OR ABORT, a constraint failure such as a duplicate id aborts the
 * statement and reaches the caller as an exception.
 */
package app.stats.dao;

import androidx.sqlite.db.SupportSQLiteStatement;

import com.pelririx.android.stats.events.Event;
import com.pelririx.android.stats.events.InternalEventKey;
import com.pelririx.android.stats.storage.StatsDatabase;

import storage.EventDao;

import androidx.room.EntityInsertionAdapter;

public final class EventInsertion extends EntityInsertionAdapter<Event> {
    public final EventDao eventDao;

    @Override // androidx.room.EntityInsertionAdapter
    public final String createQuery() {
        // nullif turns an id of 0 into NULL, so that row is inserted without an explicit id, while
        // a nonzero id such as 7 is written as given.
        return "INSERT OR ABORT INTO `Event` (`id`,`event_name`,`event_id`,`time`,`cgid`,`optional_params`) VALUES (nullif(?, 0),?,?,?,?,?)";
    }

    @Override // androidx.room.EntityInsertionAdapter
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Event event) {
        // Placeholder numbers 1 to 6 follow the column list in createQuery, so reordering either
        // side means changing both.
        supportSQLiteStatement.bindLong(1, event.getId());
        InternalEventKey name = event.getName();
        // The event key is stored by its constant name
        String eventName;
        switch (name) {
            case AD_VIEWED:
                eventName = "AD_VIEWED";
                break;
            case PURCHASE_UPDATE:
                eventName = "PURCHASE_UPDATE";
                break;
            case PURCHASE_CURRENT:
                eventName = "PURCHASE_CURRENT";
                break;
            case PURCHASE_HISTORY:
                eventName = "PURCHASE_HISTORY";
                break;
            case PRODUCTS:
                eventName = "PRODUCTS";
                break;
            case CUSTOM_REVENUE:
                eventName = "CUSTOM_REVENUE";
                break;
            case DAU:
                eventName = "DAU";
                break;
            case AD_CLICKED:
                eventName = "AD_CLICKED";
                break;
            case AD_IMPRESSION:
                eventName = "AD_IMPRESSION";
                break;
            case AD_IMPRESSION_ERROR:
                eventName = "AD_IMPRESSION_ERROR";
                break;
            case AD_PURCHASE:
                eventName = "AD_PURCHASE";
                break;
            case AD_PURCHASE_ERROR:
                eventName = "AD_PURCHASE_ERROR";
                break;
            case AD_SUBSCRIPTION:
                eventName = "AD_SUBSCRIPTION";
                break;
            case AD_SUBSCRIPTION_ERROR:
                eventName = "AD_SUBSCRIPTION_ERROR";
                break;
            default:
                // Any key constant without a case here stops the insert with this exception
                // instead of writing a row.
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + name);
        }
        supportSQLiteStatement.bindString(2, eventName);
        // Event id, cgid and optional params may each be null, and each is then bound as SQL NULL
        // rather than passed to bindString.
        if (event.getEventId() == null) {
            supportSQLiteStatement.bindNull(3);
        } else {
            supportSQLiteStatement.bindString(3, event.getEventId());
        }
        supportSQLiteStatement.bindLong(4, event.getTime());
        if (event.getCgid() == null) {
            supportSQLiteStatement.bindNull(5);
        } else {
            supportSQLiteStatement.bindString(5, event.getCgid());
        }
        if (event.getOptionalParams() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, event.getOptionalParams());
        }
    }

    /**
     * The DAO reference is kept in a public field, and the database is handed to Room, which uses
     * it to compile the statement.
     */
    public EventInsertion(EventDao eventDao, StatsDatabase statsDatabase) {
        super(statsDatabase);
        this.eventDao = eventDao;
    }
}
