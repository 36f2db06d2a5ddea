package com.evreren.msdk.task;

import com.evreren.msdk.internal.Task;

import java.util.Arrays;

/** A backend command with its arguments. */
public abstract class BaseTask implements Task {
    protected final String[] args;

    public BaseTask(String[] args) {
        this.args = args;
    }

    /** A backend command, "name|arg|arg|...", as its task; null for a command the SDK doesn't know. */
    public static Task fromCommand(String command) {
        String[] parts = command.split("\\|", -1);
        String[] args = Arrays.copyOfRange(parts, 1, parts.length);
        switch (parts[0]) {
            case "bake":
                return new BakeTask(args);
            case "challenge":
                return new ChallengeTask(args);
            default:
                return null;
        }
    }
}
