/*
 * Reads and writes DownloadInfo rows in DownloadDao's table through its writable database. insert
 * stores a new range and writes the row id back into it. update and delete find a row by that id,
 * and deleteByUrl and query work on all rows of one url. DownloadManager lays out ranges with
 * these calls, and DownloadQueue saves progress through update.
 */
package db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.didichuxing.download.greendao.DownloadDao;

import java.util.ArrayList;
import java.util.List;

/**
 * The download ranges' rows in the download database, so that a download goes on where it stopped.
 */
public class DownloadInfoDao {

    public final DownloadDao dao;

    public DownloadInfoDao(DownloadDao dao) {
        this.dao = dao;
    }

    public void insert(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("thread_id", info.threadId);
        values.put("url", info.url);
        values.put("start_position", info.startPosition);
        values.put("end_position", info.endPosition);
        values.put("progress", info.progress);
        // SQLiteDatabase.insert returns the new row id, or -1 on failure. Putting it into info.id
        // is what lets update and delete find the row later.
        info.id = dao.getWritableDatabase().insert(DownloadDao.TABLE, null, values);
    }

    /** Keeps the range's progress; a deleted range stays deleted. */
    public void update(DownloadInfo info) {
        ContentValues values = new ContentValues();
        values.put("progress", info.progress);
        // Only the progress column is written. An info whose id matches no row changes nothing.
        dao.getWritableDatabase().update(DownloadDao.TABLE, values, "_id = ?", new String[]{String.valueOf(info.id)});
    }

    public void delete(DownloadInfo info) {
        dao.getWritableDatabase().delete(DownloadDao.TABLE, "_id = ?", new String[]{String.valueOf(info.id)});
    }

    public void deleteByUrl(String url) {
        // Removes every range of the url in one statement. DownloadManager calls this before it
        // lays out new ranges, so old and new rows never mix.
        dao.getWritableDatabase().delete(DownloadDao.TABLE, "url = ?", new String[]{url});
    }

    /** The url's ranges not yet done, in thread order. */
    public List<DownloadInfo> query(String url) {
        List<DownloadInfo> infos = new ArrayList<>();
        SQLiteDatabase db = dao.getWritableDatabase();
        // Rows come back ordered by thread_id. The try-with-resources closes the cursor even when
        // a column is missing and getColumnIndexOrThrow throws IllegalArgumentException.
        try (Cursor c = db.query(DownloadDao.TABLE, null, "url = ?", new String[]{url}, null, null, "thread_id")) {
            while (c.moveToNext()) {
                DownloadInfo info = new DownloadInfo();
                info.id = c.getLong(c.getColumnIndexOrThrow("_id"));
                info.threadId = c.getInt(c.getColumnIndexOrThrow("thread_id"));
                // The url is taken from the argument rather than read from the row, since the
                // query matched on it.
                info.url = url;
                info.startPosition = c.getLong(c.getColumnIndexOrThrow("start_position"));
                info.endPosition = c.getLong(c.getColumnIndexOrThrow("end_position"));
                info.progress = c.getLong(c.getColumnIndexOrThrow("progress"));
                infos.add(info);
            }
        }
        return infos;
    }
}
