/*
 * Deletes the Offline row whose id arrives in the input data under "id". It succeeds only when a
 * row was found and deleted. A missing id, an already removed row or any exception ends in
 * failure, so the work is not retried.
 */
package com.pridalio.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pridalio.dao.OfflineDao;
import com.pridalio.databases.HttpApiDatabase;
import com.pridalio.entities.Offline;

public class OfflineDeleteWorker extends Worker {

    private OfflineDao offlineDao;

    public OfflineDeleteWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        offlineDao = HttpApiDatabase.getInstance(context.getApplicationContext()).offlineDao();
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
            Offline offline = offlineDao.getById(id);
            if (offline != null) {
                offlineDao.delete(offline);
                return Result.success();
            }
        } catch (Exception e) {
            return Result.failure();
        }
        return Result.failure();
    }

}
