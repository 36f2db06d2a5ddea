/*
 * Callback through which a progress value is reported as an int.
 */
package com.talbemex.dis.progress;

public interface ProgressListener {

    void setProgress(int progress);
}
