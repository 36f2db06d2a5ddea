package com.talbemex.dms.internal.camera;

import com.talbemex.capture.camera.blacklist.CameraApiOverride;
import com.talbemex.dms.imported.rules.KbDownloader;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Readies the camera settings (the camera API override) on its own thread, on which the camera is
 * then started.
 */
public class CameraSettingsManager
{
    private static CameraSettingsManager instance;

    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private volatile boolean ready;

    private CameraSettingsManager()
    {
        executor.execute(new Runnable()
        {
            @Override
            public void run()
            {
                CameraApiOverride.getInstance().initialize();
                ready = true;
            }
        });
        // Then the camera settings KB: KbCache keeps it where CameraSettingsWatcher looks for a new version.
        executor.execute(new KbDownloader(null));
    }

    public static synchronized CameraSettingsManager getInstance()
    {
        if (instance == null)
        {
            instance = new CameraSettingsManager();
        }
        return instance;
    }

    public Executor getExecutor()
    {
        return executor;
    }

    public boolean isReady()
    {
        return ready;
    }
}
