// Stands in for the download library's greenDAO database (com.didichuxing.download.greendao): an
// SQLite file with one row a download range (url, thread, first and last byte, bytes done).
package com.didichuxing.download.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DownloadDao extends SQLiteOpenHelper {

    public static final String TABLE = "download_info";

    public DownloadDao(Context context) {
        super(context, "download.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, thread_id INTEGER,"
                + " url TEXT, start_position INTEGER, end_position INTEGER, progress INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
