/*
 * Lazily builds the message-center Room database once, from the application context, with
 * main-thread queries allowed, and exposes only its message DAO.
 */
package app.data.message

import androidx.room.Room
import com.renterio.study.app.K12Application
import com.renterio.study.data.db.message.MessageCenterDbSchema

interface MessageCenterDbProvider {

    companion object {

        val instance: MessageDao by lazy {
            val context = K12Application.getInstance().applicationContext
            Room.databaseBuilder(context, MessageCenterDbSchema::class.java, "AppMessageCenterDb")
                .allowMainThreadQueries()
                .build()
                .messageDao()
        }
    }
}
