package app.data.dao

import androidx.room.Room
import com.renterio.study.app.K12Application
import com.renterio.study.data.db.NNDrameRenDbSchema

interface DrameRenDbProvider {

    companion object {

        /**
         * Built on first access and then shared, so every caller gets the same DAO over the one
         * "AppDrameRenDb" database.
         */
        val instance: DrameRenDao by lazy {
            val context = K12Application.getInstance().applicationContext
            Room.databaseBuilder(context, NNDrameRenDbSchema::class.java, "AppDrameRenDb")
                    .allowMainThreadQueries()
                    .build()
                    .penDao()
        }

        // instance under the names its callers use
        val holder get() = this
        fun dao(): DrameRenDao = instance
    }
}
