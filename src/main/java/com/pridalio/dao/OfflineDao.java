package com.pridalio.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.pridalio.commons.CommonConstants;
import com.pridalio.entities.Offline;

import java.util.List;

@Dao
public interface OfflineDao {

    @Query(CommonConstants.GET_OFFLINE_DATA_BY_ID)
    Offline getById(long id);

    @Query(CommonConstants.GET_OFFLINE_DATA)
    List<Offline> getAll();

    @Query(CommonConstants.GET_OFFLINE_DATA_BY_MODULE)
    List<Offline> getByModule(String module);

    @Query(CommonConstants.GET_OFFLINE_DATA_BY_STATUS)
    List<Offline> getAllByStatus(String[] statuses);

    @Query(CommonConstants.GET_OFFLINE_DATA_BY_MODULE_AND_STATUS)
    List<Offline> getByModuleAndStatus(String module, String[] statuses);

    @Insert
    long insert(Offline offline);

    @Update
    void update(Offline offline);

    @Delete
    void delete(Offline offline);
}
