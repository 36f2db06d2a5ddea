/*
 * Deletes the Cache row whose id arrives in the input data under "id"; RequestProcessorImpl
 * schedules it 24 hours after insertion, so it acts as cache expiry. Only an actual deletion
 * succeeds. A missing id, an absent row or any exception returns failure, which WorkManager does
 * not retry.
 */
package com.pridalio.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pridalio.dao.CacheDao;
import com.pridalio.databases.HttpApiDatabase;
import com.pridalio.entities.Cache;

public class CacheWorker extends Worker {

    private CacheDao cacheDao;

    public CacheWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        cacheDao = HttpApiDatabase.getInstance(context.getApplicationContext()).cacheDao();
    }

    @NonNull
    @Override
    public Result doWork() {
        Data data = getInputData();
        try {
            // Long.MIN_VALUE marks an absent "id" key.
            long id = data.getLong("id", Long.MIN_VALUE);
            if (id == Long.MIN_VALUE) {
                return Result.failure();
            }
            Cache cache = cacheDao.getById(id);
            if (cache != null) {
                cacheDao.delete(cache);
                return Result.success();
            }
        } catch (Exception e) {
            return Result.failure();
        }
        return Result.failure();
    }

}
