/*
 * Watches a camera-settings JSON file in the app's private storage from its own thread and
 * restarts the camera when a changed file carries a new version. The thread records the file's
 * modification time and version at start, then checks once a second. Camera control passes to a
 * handler on the main looper, which stops and then starts the camera view. stop() ends the polling
 * loop and wakes the thread from its sleep.
 */
package com.talbemex.dis.dialog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.talbemex.capture.camera.CameraSurfaceView;

import java.io.File;
import java.lang.ref.WeakReference;

public class CameraSettingsWatcher {

    private final Thread thread;
    private boolean stopped = false;
    private final CameraSurfaceView cameraView;
    private final CameraSettingsWatcher.CameraHandler handler = new CameraSettingsWatcher.CameraHandler(this);

    public CameraSettingsWatcher(final Context context, CameraSurfaceView camera) {
        cameraView = camera;

        Runnable r = new Runnable() {
            public void run() {
                String oldKbVersion = null;
                File oldKb;
                long lastMod = 0;
                File cameraDir = context.getDir("camerasettings", Context.MODE_PRIVATE); //Creating an internal dir;
                File fileKB = new File(cameraDir, "CameraSettingsKB_Android.json");

                // With no file yet, lastMod stays 0 and oldKbVersion stays null, so any file that
                // appears later counts as both changed and new.
                if (fileKB.exists()) {
                    lastMod = fileKB.lastModified();
                    oldKb = new File(fileKB.getAbsolutePath());
                    oldKbVersion = DisUtils.readKbVersion(oldKb.getAbsolutePath());
                }

                //wait a second before polling
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException ignored) {
                }

                while (!stopped) {
                    long fileLastMod = 0;
                    if (fileKB.exists()) {
                        fileLastMod = fileKB.lastModified();
                    }

                    // lastMod is never updated inside the loop, so once the file differs from its
                    // start state this branch runs on every poll until the loop ends.
                    if (fileLastMod != lastMod) {
                        String newKbVersion = DisUtils.readKbVersion(fileKB.getAbsolutePath());
                        // A null version means the file could not be read or parsed, so polling
                        // goes on and the file is retried on the next pass.
                        if (newKbVersion != null) {
                            // Setting stopped here ends the loop after this pass whenever the
                            // version is readable, even when it matches the old one and no restart
                            // happens.
                            stopped = true;

                            if (oldKbVersion == null || oldKbVersion.compareToIgnoreCase(newKbVersion) != 0) {


                                if (cameraView.isCameraRunning()) {
                                    try {
                                        // Both messages go to the same main-thread queue, so the
                                        // stop is handled before the start.
                                        handler.obtainMessage(CameraHandler.STOP_CAMERA).sendToTarget();
                                        handler.obtainMessage(CameraHandler.START_CAMERA).sendToTarget();
                                    } catch (SecurityException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    /* if the camera is not running reset stopped  */
                                    stopped = false;
                                }
                            }
                        }
                    }
                    try {
                        if (!stopped) {
                            Thread.sleep(1000);
                        }
                    } catch (InterruptedException ignored) {
                    }
                }
            }
        };
        thread = new Thread(r);
        thread.start();
    }

    public void stop() {
        stopped = true;
        thread.interrupt();
    }

    private static class CameraHandler extends Handler {
        final static int START_CAMERA = 1;
        final static int STOP_CAMERA = 2;

        /**
         * Held weakly so queued messages do not keep the watcher alive; a message handled after it
         * is collected does nothing.
         */
        private final WeakReference<CameraSettingsWatcher> ownerRef;

        CameraHandler(CameraSettingsWatcher owner) {
            super(Looper.getMainLooper());
            ownerRef = new WeakReference<>(owner);
        }

        @Override
        public void handleMessage(Message message) {
            CameraSettingsWatcher owner = ownerRef.get();
            if (owner != null) {
                switch (message.what) {
                    case START_CAMERA:
                        owner.cameraView.startCamera();
                        break;
                    case STOP_CAMERA:
                        owner.cameraView.stopCamera();
                        break;
                    default:
                        super.dispatchMessage(message);
                }
            }
        }
    }

}
