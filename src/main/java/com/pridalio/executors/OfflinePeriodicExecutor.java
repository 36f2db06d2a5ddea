/*
 * Repeatedly retries stored offline requests on a scheduled thread pool. The constructor obtains
 * the OfflineJob singleton and the OfflineDao. start() schedules execute() with a fixed delay
 * between runs, and stop() cancels that schedule. Each pass loads the records with pending
 * statuses and runs every record that is due through the job synchronously. After each success it
 * calls CommonUtils.cancelWorkIfComplete for that record's id.
 */
package com.pridalio.executors;

import android.content.Context;

import com.pridalio.commons.CommonUtils;
import com.pridalio.dao.OfflineDao;
import com.pridalio.databases.HttpApiDatabase;
import com.pridalio.dto.JobData;
import com.pridalio.entities.Offline;
import com.pridalio.jobs.OfflineJob;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Periodic executor to scan offline table to find out pending offline requests and execute those
 * regularly.
 */
public class OfflinePeriodicExecutor {
    private ScheduledThreadPoolExecutor executor;
    private long delayTimeInMinutes;
    private OfflineJob offlineJob;
    private OfflineDao offlineDao;
    private Context context;
    /**
     * Holds the currently scheduled task. It is null before start() and after stop().
     */
    private ScheduledFuture future;

    public OfflinePeriodicExecutor(Context applicationContext,
                                   int corePoolSize,
                                   int delayTimeInMinutes) {
        this.context = applicationContext;
        this.executor =
                (ScheduledThreadPoolExecutor) Executors.newScheduledThreadPool(corePoolSize);
        // Serves as both the initial delay and the gap between runs, so with 15 the first scan
        // happens 15 minutes after start().
        this.delayTimeInMinutes = delayTimeInMinutes;
        offlineJob = OfflineJob.getInstance(applicationContext);
        offlineDao = HttpApiDatabase.getInstance(applicationContext).offlineDao();
    }

    public void start() {
        // cancel the previously scheduled task before scheduling a new one
        if (future != null) {
            // Passing true interrupts a scan that is already running, so at most one schedule
            // stays active.
            future.cancel(true);
        }
        future = executor.scheduleWithFixedDelay(() -> execute(), delayTimeInMinutes,
                delayTimeInMinutes, TimeUnit.MINUTES);
    }

    public void stop() {
        // Requires a prior start(), because calling stop() when no task is scheduled dereferences
        // a null future.
        this.future.cancel(true);
        this.future = null;
    }

    private List<Offline> execute() {
        List<Offline> responses = new ArrayList<>();
        // Catching everything keeps one failure from propagating, which would stop
        // scheduleWithFixedDelay from running any later pass. It also abandons the remaining
        // records in the current pass.
        try {
            List<Offline> offlines = offlineDao.getAllByStatus(CommonUtils.getPendingStatuses());
            for (Offline offline : offlines) {
                Long id = offline.getId();
                if (id == null) {
                    continue;
                }
                long currentTimeInMillis = System.currentTimeMillis();
                // A record whose processing time, in epoch milliseconds, is still in the future is
                // left for a later pass.
                if (currentTimeInMillis < offline.getProcessingTime()) {
                    continue;
                }
                // The job runs on the executor's pool thread and blocks this loop until it
                // returns.
                boolean isSuccess = offlineJob.doWorkInSync(new JobData().putLong("id", offline.getId()));
                if (isSuccess) {
                    CommonUtils.cancelWorkIfComplete(context, id, null);
                    responses.add(offline);
                }
            }
        } catch (Exception ex) {
            // if any error occurs mute it.
        }
        // The scheduled lambda ignores this list, so the value is only useful to direct callers.
        return responses;
    }
}
