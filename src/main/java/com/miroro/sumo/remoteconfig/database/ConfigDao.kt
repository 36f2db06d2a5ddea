/*
 * Room queries over the config table: one-shot suspend reads, Flows that emit again when the table
 * changes, and writes.
 */
package com.miroro.sumo.remoteconfig.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface ConfigDao {

    @Query("SELECT * FROM config WHERE configName = :configName" )
    suspend fun getConfig(configName: String): Config

    @Query("SELECT * FROM config" )
    suspend fun getAllConfigs(): List<Config>

    @Query("SELECT * FROM config WHERE configName = :configName")
    fun getConfigFlow(vararg configName: String): Flow<Config>

    @Query("SELECT * FROM config")
    fun getAllConfigsFlow(): Flow<List<Config>>

    /**
     * A row whose configName already exists overwrites the stored one, so saving a newer config
     * replaces it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun addConfig(config: Config)

    /**
     * Deleting a name that has no row does nothing.
     */
    @Query("DELETE FROM config where configName = :configName")
    suspend fun removeConfig(configName: String)

    @Query("DELETE FROM config")
    suspend fun clearTable()
}
