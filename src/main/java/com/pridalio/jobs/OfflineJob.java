package com.pridalio.jobs;

import android.content.Context;

import androidx.work.BackoffPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.gson.Gson;
import com.pridalio.commons.CommonUtils;
import com.pridalio.dao.OfflineDao;
import com.pridalio.databases.HttpApiDatabase;
import com.pridalio.dto.JobData;
import com.pridalio.dto.Response;
import com.pridalio.entities.Offline;
import com.pridalio.http.impl.HttpProcessorImpl;
import com.pridalio.http.spi.HttpProcessor;
import com.pridalio.workers.DRWorker;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

/**
 * The Http-api offline job. If the current status of the offline is PENDING or DR_IN_PROGRESS
 * then it tries to execute the offline traffic. If successful it enqueues a work to delete the
 * offline traffic from the offline table. A pending traffic is tried at most 6 times and a
 * DR_IN_PROGRESS traffic at most 12 times, after which it is marked as FAILURE.
 */

public class OfflineJob extends Job {
    private HttpProcessor httpProcessor;
    private OfflineDao offlineDao;
    private static volatile OfflineJob instance;
    private Gson gson;

    public static OfflineJob getInstance(Context context) {
        if (instance == null) {
            synchronized (OfflineJob.class) {
                instance = new OfflineJob(context);
            }
        }
        return instance;
    }

    private OfflineJob(Context context) {
        super(context);
        this.offlineDao = HttpApiDatabase.getInstance(context).offlineDao();
        this.httpProcessor = new HttpProcessorImpl();
        this.gson = new Gson();
    }

    @Override
    public boolean doWork(JobData jobData) {
        if (jobData == null) {
            return true;
        }
        long offlineId;
        Offline offline;
        try {
            offlineId = jobData.getLong("id", Long.MIN_VALUE);
            if (offlineId == Long.MIN_VALUE) {
                return true;
            }
            offline = offlineDao.getById(offlineId);
            if (offline == null) {
                return true;
            }
            /*
                we execute only if status is pending or DR_IN_PROGRESS.
                Once the maximum number of attempts is reached we mark the offline status
                as FAILURE.
             */
            if (!offline.isPending() && !offline.isDRInProgress()) {
                return true;
            }
            if (offline.isPending() && offline.getAttempts() >= 6) {
                offline.setStatus("FAILURE");
                offlineDao.update(offline);
                // enqueue a job that will delete the offline traffic
                CommonUtils.enqueueOfflineDeleteJob(getApplicationContext(), offlineId);
                return true;
            }
            if (offline.isDRInProgress() && offline.getAttempts() >= 12) {
                offline.setStatus("FAILURE");
                offlineDao.update(offline);
                CommonUtils.enqueueOfflineDeleteJob(getApplicationContext(), offlineId);
                return true;
            }
        } catch (Exception ex) {
            return true;
        }
        try {
            Response response = httpProcessor.process(CommonUtils.getRequest(offline));
            if (CommonUtils.checkDR(response)) {
                if (!offline.isDRInProgress()) {
                    offline.setAttempts(0);
                    offline.setStatus("DR_IN_PROGRESS");
                    offlineDao.update(offline);
                    // schedule the DR worker for this offline traffic
                    OneTimeWorkRequest.Builder builder =
                            CommonUtils.createOneTimeWorkRequest(DRWorker.class, offline.getId());
                    if (builder != null) {
                        OneTimeWorkRequest drOneTimeWorkRequest =
                                builder.setBackoffCriteria(BackoffPolicy.LINEAR, 5, TimeUnit.MINUTES)
                                        .setConstraints(CommonUtils.buildOfflineConstraints())
                                        .build();
                        WorkManager.getInstance().enqueue(drOneTimeWorkRequest);
                    }
                }
                return false;
            }
            /*
                Any response that is not a DR response is marked as success, no matter what
                http-status is returned.
             */
            response.setId(offlineId);
            CommonUtils.sendOfflineEvent(response);
            offline.setStatus("SUCCESS");
            String json = gson.toJson(response);
            offline.setResponse(json);
            offlineDao.update(offline);
            CommonUtils.enqueueOfflineDeleteJob(getApplicationContext(), offlineId);
            return true;
        } catch (IOException ex) {
            return false;
        } catch (Exception ex) {
            offline.setStatus("FAILURE");
            offlineDao.update(offline);
            CommonUtils.enqueueOfflineDeleteJob(getApplicationContext(), offlineId);
            return true;
        }
    }
}
