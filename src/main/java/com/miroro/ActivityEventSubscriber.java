package com.miroro;

import android.app.Activity;
import android.content.Intent;

/**
 * A scanner that needs the host activity's results and lifecycle (the camera scanner's activity result).
 */
public interface ActivityEventSubscriber {
    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onActivityResume(Activity activity);

    void onActivityPause(Activity activity);

    void onActivityDestroy(Activity activity);
}
