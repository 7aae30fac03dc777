/*
 * A Room database that exposes three DAOs, for subscription events, in-app purchase events and
 * pending records.
 */
package com.pelririx.android.stats.storage

import androidx.room.RoomDatabase
import dao.IapEventDao
import dao.PendingDao
import dao.SubEventDao

abstract class StatsDatabase : RoomDatabase() {
    abstract fun subEventDao(): SubEventDao
    abstract fun iapEventDao(): IapEventDao
    abstract fun pendingDao(): PendingDao
}
