/*
 * Runs one queued offline request, by id, through OfflineJob.doWorkInSync and succeeds when the
 * job reports it done. Otherwise it re-reads the row and stops with success if the row is gone or
 * a DR worker holds it. In the remaining case it counts an attempt and asks for a retry, which
 * follows the exponential backoff set when the work was enqueued. A missing id or any exception
 * returns failure, ending the work.
 */
package com.pridalio.workers;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.pridalio.dao.OfflineDao;
import com.pridalio.databases.HttpApiDatabase;
import com.pridalio.dto.JobData;
import com.pridalio.entities.Offline;
import com.pridalio.jobs.OfflineJob;

public class OfflineWorker extends Worker {

    private OfflineJob offlineJob;

    private OfflineDao offlineDao;

    public OfflineWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
        offlineJob = OfflineJob.getInstance(context);
        offlineDao = HttpApiDatabase.getInstance(context).offlineDao();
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
            JobData requestData = new JobData().putLong("id", id);
            boolean isDone = offlineJob.doWorkInSync(requestData);
            if (!isDone) {
                // Read after the job ran, so it reflects whatever doWorkInSync changed or deleted.
                Offline updated = offlineDao.getById(id);
                // Entity already deleted: nothing left to retry
                if (updated == null) {
                    return Result.success();
                }
                // A DR worker is already handling this request
                if (updated.isDRInProgress()) {
                    return Result.success();
                }
                // Example: a row with 2 attempts is saved with 3 before the retry is requested.
                updated.setAttempts(updated.getAttempts() + 1);
                offlineDao.update(updated);
                return Result.retry();
            }
        } catch (Exception e) {
            return Result.failure();
        }
        return Result.success();
    }

}
