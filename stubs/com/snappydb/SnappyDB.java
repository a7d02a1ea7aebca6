// Stand-in for SnappyDB's builder (see SnappydbException.java): opens the store named `name` in
// `directory`.
package com.snappydb;

import android.content.Context;

import com.snappydb.internal.DBImpl;

import java.io.File;

public class SnappyDB {

    public static class Builder {
        private final Context context;
        private String directory;
        private String name = "snappydb";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder directory(String directory) {
            this.directory = directory;
            return this;
        }

        public Builder name(String name) {
            this.name = name;
            return this;
        }

        public DB build() throws SnappydbException {
            String dir = directory != null ? directory : context.getFilesDir().getAbsolutePath();
            // Here the path names one file; the real library opens a LevelDB folder at that path.
            return new DBImpl(new File(dir, name).getAbsolutePath());
        }
    }
}
