/*
 * Declares a Room database type whose sole member returns a MessageDao.
 */
package com.renterio.study.data.db.message

import app.data.message.MessageDao

import androidx.room.RoomDatabase

abstract class MessageCenterDbSchema:RoomDatabase(){
    abstract  fun messageDao():MessageDao
}
