/*
 * Runs an ordered array of Migration patches on a SQLite database and uses the array length as the
 * schema version. A new database gets every patch in order, while an upgrade applies only the
 * patches past the stored version. New patches must therefore be appended, never reordered or
 * removed.
 */
package com.sydato.android.migration

import android.annotation.SuppressLint
import android.content.Context
import android.database.DatabaseErrorHandler
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

class MigratorOpenHelper : SQLiteOpenHelper {

    private val migrations: Array<Migration>

    constructor(context: Context?, name: String?, migrations: Array<Migration>) : super(context, name, null, migrations.size) {
        this.migrations = migrations
    }

    override fun onCreate(db: SQLiteDatabase) {
        migrations.forEach { it.patch(db) }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Index i holds the step to version i+1, so going from 2 to 4 runs migrations[2] and
        // migrations[3].
        for(index in oldVersion until newVersion) {
            migrations[index].patch(db)
        }
    }

    @SuppressLint("NewApi")
    constructor(context: Context?, name: String?, migrations: Array<Migration>, errorHandler: DatabaseErrorHandler?) : super(context, name, null, migrations.size, errorHandler) {
        this.migrations = migrations
    }
}
