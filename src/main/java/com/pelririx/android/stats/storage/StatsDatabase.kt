package com.pelririx.android.stats.storage

import androidx.room.RoomDatabase
import dao.IapEventDao
import dao.PendingDao
import dao.StatsDao

/**
 * Room generates the subclass that implements each DAO accessor.
 */
abstract class StatsDatabase : RoomDatabase() {
    abstract fun statsDao(): StatsDao
    abstract fun configDao(): IapEventDao
    abstract fun pendingDao(): PendingDao
}
