/*
 * Room queries for the track table: inserting single or batched rows and returning their generated
 * ids, reading rows for a phone, and deleting either all rows or every row up to an id.
 */
package com.didi.sdk.business.core.locationreport.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.List;

@Dao
public interface TrackDao {

    /**
     * Interface fields are implicitly public static final, so this is a shared constant and not
     * per-instance state.
     */
    final long invalidId = -1L;

    @Insert
    long insert(Track track);

    @Insert
    long[] insertAll(List<Track> list);

    @Query("SELECT * FROM track  WHERE phone == :phone LIMIT 1")
    Track findByPhone(String phone);

    /**
     * The query has no ORDER BY, so which rows fill the limit follows SQLite's scan order.
     */
    @Query("SELECT * FROM track  WHERE phone == :phone LIMIT :limit")
    List<Track> findRecentByPhone(String phone, long limit);

    @Query("DELETE  FROM track")
    int clear();

    /**
     * The bound is inclusive and the row count is returned: deleteUpToId(100) removes ids 1
     * through 100 and keeps 101 onward.
     */
    @Query("DELETE  FROM track WHERE id <= :lastOldestId")
    int deleteUpToId(long lastOldestId);
}
