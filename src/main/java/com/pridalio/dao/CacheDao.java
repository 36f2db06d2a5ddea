package com.pridalio.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.pridalio.commons.CommonConstants;
import com.pridalio.entities.Cache;

@Dao
public interface CacheDao {

    @Query(CommonConstants.GET_CACHE_DATA_BY_ID)
    Cache getById(long id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    long insert(Cache cache);

    @Delete
    void delete(Cache cache);

    @Query(CommonConstants.CLEAR_CACHE)
    void deleteAll();
}
