/*
 * Turns an optional interval, repeat count and deadline string into a fixed interval and an
 * absolute stop time in epoch milliseconds.
 */
package com.dorlalia.models;

import static com.dorlalia.commons.Constants.DEFAULT_SOUND_REPEATING_INTERVAL_MILLIS;

public class RepeatingConfig {

    private int intervalInMillis;
    private Long deadline;

    public RepeatingConfig(Integer intervalInMillis, Integer count, String deadline) {
        this.intervalInMillis =  intervalInMillis != null ? intervalInMillis : DEFAULT_SOUND_REPEATING_INTERVAL_MILLIS;
        try {
            // A null or non-numeric deadline throws and is swallowed, leaving deadline null.
            this.deadline = Long.parseLong(deadline);
        } catch (Exception ignore) {}
        if (count != null) {
            if (this.deadline == null) {
                // The long cast avoids int overflow; count 3 at the 5000 ms default gives now +
                // 15000.
                this.deadline = System.currentTimeMillis() + ((long) count * this.intervalInMillis);
            } else {
                // Both given: the earlier time wins.
                this.deadline = Math.min(this.deadline, System.currentTimeMillis() + ((long) count * this.intervalInMillis));
            }
        } else if (this.deadline == null) {
            // Neither given: stop after one interval.
            this.deadline = System.currentTimeMillis() + this.intervalInMillis;
        }
    }

    public Integer getIntervalInMillis() {
        return intervalInMillis;
    }

    public Long getDeadline() {
        return deadline;
    }

}
