package com.evreren.msdk.internal;

/** A command of the SDK's backend. */
public interface Task {
    enum TaskType {
        BAKE,
        CHALLENGE
    }

    void execute();

    TaskType getType();
}
