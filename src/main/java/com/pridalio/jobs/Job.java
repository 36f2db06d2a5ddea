package com.pridalio.jobs;

import android.content.Context;

import com.pridalio.dto.JobData;

/**
 * A job class that all other  http-api jobs will extend this class.
 */
public abstract class Job {
    private Context context;

    public Job() {

    }

    public Job(Context context) {
        this.context = context;
    }

    protected Context getApplicationContext() {
        return context;
    }

    public boolean doWorkInSync(JobData jobData) {
        synchronized (Job.class) {
            return doWork(jobData);
        }
    }

    public abstract boolean doWork(JobData jobData);
}
