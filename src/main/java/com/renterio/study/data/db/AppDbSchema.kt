/*
 * Declares a Room database type whose only member is an abstract AppDao accessor.
 */
package com.renterio.study.data.db

import app.data.dao.AppDao

import androidx.room.RoomDatabase

abstract class AppDbSchema:RoomDatabase() {
 abstract  fun appDao():AppDao
}
