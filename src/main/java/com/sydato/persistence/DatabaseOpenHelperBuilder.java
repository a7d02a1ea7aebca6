/*
 * Fluent base for SQLite open helper builders: the setters store the context, database file and
 * error handler in protected fields and return the builder for chaining, and a subclass's build()
 * reads those fields.
 */
package com.sydato.persistence;

import android.content.Context;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Collects what an open helper needs (context, database file, error handler) and builds it.
 */
public abstract class DatabaseOpenHelperBuilder {
    protected Context context;
    protected String location;
    protected DatabaseErrorHandler errorHandler;

    public DatabaseOpenHelperBuilder setContext(Context context) {
        this.context = context;
        return this;
    }

    /** The database file: a name in the app's database folder or an absolute path. */
    public DatabaseOpenHelperBuilder setLocation(String location) {
        this.location = location;
        return this;
    }

    public DatabaseOpenHelperBuilder setErrorHandler(DatabaseErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
        return this;
    }

    /**
     * Nothing is checked before this runs, so any setter left uncalled reaches the helper as null.
     */
    public abstract SQLiteOpenHelper build();
}
