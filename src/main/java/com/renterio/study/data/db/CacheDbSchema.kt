/*
 * Declares a Room database type that exposes no DAO accessors at all.
 */
package com.renterio.study.data.db

import androidx.room.RoomDatabase

abstract class CacheDbSchema:RoomDatabase() {

}
