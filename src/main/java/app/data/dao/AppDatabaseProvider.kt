/*
 * Lazily builds the app's one Room database and hands out its AppDao. A companion property and
 * several alias functions all return that same object. The first access opens the database named
 * AppDb with the application context, applies the version 1 to 2 migration and registers a seeding
 * callback.
 */
package app.data.dao

import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.renterio.study.app.K12Application
import com.renterio.study.data.db.AppDbSchema

interface AppDatabaseProvider {

    companion object {

        private val callback = object : RoomDatabase.Callback() {

            // Room calls onCreate only when it creates a new database file. Fresh installs get the
            // same seven phrases here that upgraded ones get from the migration.
            override fun onCreate(db: SupportSQLiteDatabase) {
                db.execSQL("insert into common_phrases(content) values ('同学们好棒，我要向你们学习')")
                db.execSQL("insert into common_phrases(content) values ('老师，我没听懂')")
                db.execSQL("insert into common_phrases(content) values ('哦，我懂了')")
                db.execSQL("insert into common_phrases(content) values ('老师讲得好棒')")
                db.execSQL("insert into common_phrases(content) values ('我可以，我能行')")
                db.execSQL("insert into common_phrases(content) values ('老师能讲慢点吗')")
                db.execSQL("insert into common_phrases(content) values ('给你点个赞')")

            }

            override fun onOpen(db: SupportSQLiteDatabase) {
            }
        }

        /**
         * lazy defaults to synchronized mode, so concurrent first callers still build the database
         * only once.
         */
        val instance: AppDao by lazy(AppDatabaseBuilder())

        // instance under the names its callers use.
        fun getDatabase(): AppDao = instance

        fun appDao(): AppDao = instance

        fun instance(): AppDao = instance

        fun loginRecordDao(): AppDao = instance

        /**
         * Implements Function0 so it can serve as the lazy initializer.
         */
        private class AppDatabaseBuilder : Function0<AppDao> {
            override fun invoke(): AppDao {
                return Room.databaseBuilder(
                    K12Application.getInstance().applicationContext,
                    AppDbSchema::class.java,
                    "AppDb"
                ).addMigrations(AppDbMigrations.MIGRATION_1_2).addCallback(callback).build().appDao()
            }
        }
    }
}
