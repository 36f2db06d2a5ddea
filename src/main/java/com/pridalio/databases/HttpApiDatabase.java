/*
 * Holds one lazily built Room database, httpapi.db, which gives callers the offline and cache
 * DAOs.
 */
package com.pridalio.databases;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.pridalio.dao.CacheDao;
import com.pridalio.dao.OfflineDao;

public abstract class HttpApiDatabase extends RoomDatabase {

    private static volatile HttpApiDatabase instance;

    /**
     * Double-checked locking on the volatile field builds the database only once, even when
     * threads race on the first call. The application context keeps it from holding an Activity,
     * and a version with no matching migration drops and recreates every table.
     */
    public static HttpApiDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (HttpApiDatabase.class) {
                if (instance == null) {
                    instance = Room
                            .databaseBuilder(context.getApplicationContext(), HttpApiDatabase.class, "httpapi.db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract OfflineDao offlineDao();

    public abstract CacheDao cacheDao();

}
