/*
 * Chooses, among bake tasks, the one with the highest cookie index and runs it.
 */
package com.evreren.msdk.runner;

import com.evreren.msdk.internal.Task;
import com.evreren.msdk.task.BakeTask;

import java.util.Arrays;

public class TaskRunner {

    private BakeTask[] tasks;

    public TaskRunner(Task[] tasks) {
        // Every element must be a BakeTask, otherwise copyOf throws ArrayStoreException.
        this.tasks = Arrays.copyOf(tasks, tasks.length, BakeTask[].class);
    }

    // Runs the task whose cookie index is highest.
    public void runHighestPriority() {
        // At least one task is required. Because the comparison is strict, the earliest task wins
        // a tie, and unknown cookie names rank at -1.
        BakeTask most = tasks[0];
        for (BakeTask task : Arrays.copyOfRange(tasks, 1, tasks.length)) {
            if (task.getCookieIndex() > most.getCookieIndex()) {
                most = task;
            }
        }
        most.execute();
    }

}
