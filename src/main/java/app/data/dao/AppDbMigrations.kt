/*
 * Defines the Room migration from schema version 1 to 2. It adds the common_phrases table and
 * seeds it with seven preset phrases.
 */
package app.data.dao

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

object AppDbMigrations {

    val MIGRATION_1_2: Migration = object : Migration(1, 2) {

        override fun migrate(database: SupportSQLiteDatabase) {
            // The columns must match what Room expects for the version 2 phrase entity, or Room's
            // schema check after migrating fails.
            database.execSQL("CREATE TABLE IF NOT EXISTS `common_phrases` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `content` TEXT)")
            // The autoincrement id numbers these rows in insert order.
            database.execSQL("insert into common_phrases(content) values ('同学们好棒，我要向你们学习')")
            database.execSQL("insert into common_phrases(content) values ('老师，我没听懂')")
            database.execSQL("insert into common_phrases(content) values ('哦，我懂了')")
            database.execSQL("insert into common_phrases(content) values ('老师讲得好棒')")
            database.execSQL("insert into common_phrases(content) values ('我可以，我能行')")
            database.execSQL("insert into common_phrases(content) values ('老师能讲慢点吗')")
            database.execSQL("insert into common_phrases(content) values ('给你点个赞')")
        }
    }

}
