package com.evreren.msdk.task;

import com.evreren.msdk.internal.Task;

/** A backend command with its arguments. */
public abstract class BaseTask implements Task {
    protected final String[] args;

    public BaseTask(String[] args) {
        this.args = args;
    }
}
