/*
 * A single-method interface, so a migration can be written as a lambda that alters the given
 * database.
 */
package com.sydato.android.migration

import android.database.sqlite.SQLiteDatabase

/**
 * One step of a database's schema history, run once by MigratorOpenHelper.
 */
fun interface Migration {
    fun patch(db: SQLiteDatabase)
}
