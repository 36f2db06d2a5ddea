package com.miroro;

/**
 * A view that waits for the answer to a permission request.
 */
public interface PermissionEventSubscriber {
    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
