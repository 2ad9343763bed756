/*
 * Declares a Room database type with one abstract accessor, penDao, returning DrameRenDao.
 */
package com.renterio.study.data.db

import app.data.dao.DrameRenDao

import androidx.room.RoomDatabase

abstract class NNDrameRenDbSchema:RoomDatabase() {

    abstract  fun penDao():DrameRenDao
}
