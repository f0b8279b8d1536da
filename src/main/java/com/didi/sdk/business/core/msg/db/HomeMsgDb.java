/*
 * Wraps one lazily made SQLiteOpenHelper around the home_msg table. A write serializes the whole
 * HomeMsg to JSON and copies msg_id, push_time, disappear_time and deleted into columns, so
 * queries can filter and sort without parsing. A read parses only the data column back into
 * HomeMsg. save upserts by id, update changes an existing row, delete removes the row outright,
 * and every static query goes through one private query ordered by push_time descending.
 */
package com.didi.sdk.business.core.msg.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.didi.sdk.business.api.AppProvider;
import com.didi.sdk.business.api.TimeSync;
import com.didi.sdk.business.core.msg.api.model.HomeMsg;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * The stored home messages, one row a message id, in the "home_msg.db" SQLite database. A row
 * keeps the message as JSON next to the columns that queries read; deletion by the user is a
 * soft delete (update with mDeleted set), a valid message is one not deleted and not expired.
 */
public final class HomeMsgDb extends SQLiteOpenHelper {

    public static final String DB_NAME = "home_msg.db";
    static final String TABLE = "home_msg";

    /**
     * volatile so the double-checked locking in getInstance publishes a fully built helper to
     * other threads.
     */
    private static volatile HomeMsgDb instance;
    private static final Gson GSON = new Gson();

    private HomeMsgDb(Context context) {
        super(context, DB_NAME, null, 1);
    }

    public static HomeMsgDb getInstance() {
        if (instance == null) {
            synchronized (HomeMsgDb.class) {
                if (instance == null) {
                    // Built once and kept for the process, so every caller shares the same helper
                    // and its open database.
                    instance = new HomeMsgDb(AppProvider.getInstance().getAppContext());
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // msg_id as primary key is what lets save replace a message by id; deleted holds 0 or 1
        // and both times are seconds.
        db.execSQL("CREATE TABLE " + TABLE + " (msg_id TEXT PRIMARY KEY, push_time INTEGER,"
                + " disappear_time INTEGER, deleted INTEGER, data TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** Inserts the message, replacing a stored one with the same id. */
    public void save(HomeMsg msg) {
        getWritableDatabase().insertWithOnConflict(TABLE, null, toValues(msg), SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void update(HomeMsg msg) {
        // Matches by msg_id only; unlike save, nothing is written when no row has that id.
        getWritableDatabase().update(TABLE, toValues(msg), "msg_id = ?", new String[]{msg.mMsgId});
    }

    public void delete(HomeMsg msg) {
        // A hard delete, distinct from the soft delete done by updating a message whose mDeleted
        // is set.
        getWritableDatabase().delete(TABLE, "msg_id = ?", new String[]{msg.mMsgId});
    }

    public static HomeMsg getById(String msgId) {
        List<HomeMsg> list = getInstance().query("msg_id = ?", new String[]{msgId});
        return list.isEmpty() ? null : list.get(0);
    }

    public static int countMsgs() {
        return queryValid().size();
    }

    /** Messages not deleted and not expired, newest first. */
    public static List<HomeMsg> queryValid() {
        String now = String.valueOf(TimeSync.getInstance().getClock().getCurrentTimeSeconds());
        // Example: at now = 1000, rows with disappear_time 0 or 1500 are returned, but rows with
        // 1000 or 900 are not; a row with deleted = 1 never is.
        return getInstance().query("deleted = 0 AND (disappear_time <= 0 OR disappear_time > ?)", new String[]{now});
    }

    /** Every row, deleted and expired ones too, newest first. */
    public static List<HomeMsg> queryAll() {
        return getInstance().query(null, null);
    }

    private List<HomeMsg> query(String selection, String[] args) {
        List<HomeMsg> list = new ArrayList<>();
        // Only the data column is read; the other columns serve filtering and ordering.
        // try-with-resources closes the cursor even if parsing throws.
        try (Cursor cursor = getReadableDatabase().query(TABLE, new String[]{"data"}, selection, args,
                null, null, "push_time DESC")) {
            while (cursor.moveToNext()) {
                // Each row is rebuilt from its JSON alone, so fields missing from a stored JSON
                // keep their Java defaults.
                list.add(GSON.fromJson(cursor.getString(0), HomeMsg.class));
            }
        }
        return list;
    }

    private static ContentValues toValues(HomeMsg msg) {
        ContentValues values = new ContentValues();
        values.put("msg_id", msg.mMsgId);
        values.put("push_time", msg.mPushTimeInSeconds);
        values.put("disappear_time", msg.mDisappearTime);
        values.put("deleted", msg.mDeleted ? 1 : 0);
        // The whole message, flags included, goes into data, so the JSON and the query columns
        // agree at write time.
        values.put("data", GSON.toJson(msg));
        return values;
    }
}
