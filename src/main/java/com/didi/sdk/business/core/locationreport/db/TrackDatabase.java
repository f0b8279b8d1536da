/*
 * A Room database with Track as its single entity at schema version 1, using MapDataTypeConverter
 * for field conversion. open builds a new instance on each call, using the application context and
 * the file NAME.
 */
package com.didi.sdk.business.core.locationreport.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

/**
 * The track store: one table of recorded points (Track), the map data kept as bytes.
 */
@Database(entities = {Track.class}, version = 1, exportSchema = false)
@TypeConverters(MapDataTypeConverter.class)
public abstract class TrackDatabase extends RoomDatabase {

    public static final String NAME = "location_track.db";

    public abstract TrackDao trackDao();

    public static TrackDatabase open(Context context) {
        return Room.databaseBuilder(context.getApplicationContext(), TrackDatabase.class, NAME).build();
    }
}
