/*
 * Posts app notifications and plays named raw sound resources through one SoundPool, optionally
 * repeating them on a timer. showNotification builds a notification from a NotificationEvent on
 * one of the two channels the constructor registers, and tapping it opens the app's launcher
 * activity with the event data; removeNotification cancels it by the same id hash.
 * playSound(SoundConfig) resolves a raw resource, loads it once per pool, caches its sound id in
 * soundMap, and then either plays it or starts a Timer kept in soundLoop. stopSound and clear
 * cancel those timers, and clear also releases the pool, which the next playSound(SoundConfig)
 * rebuilds.
 */
package com.dorlalia;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.dorlalia.models.NotificationEvent;
import com.dorlalia.models.RepeatingConfig;
import com.dorlalia.models.SoundConfig;

import java.util.concurrent.ConcurrentHashMap;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class NotificationSoundHandler implements SoundPool.OnLoadCompleteListener {

    private Context context;
    /**
     * Maps a raw resource id to the sound id that SoundPool.load returned, so each resource is
     * loaded only once per pool.
     */
    private Map<Integer, Integer> soundMap;
    /**
     * Holds the running repeat Timer for each sound id; playSound(SoundConfig) cancels any
     * existing one first, so a sound has at most one loop at a time.
     */
    private Map<Integer, Timer> soundLoop;
    /**
     * Null after clear until the next playSound(SoundConfig) builds a new pool.
     */
    private SoundPool soundPool;

    public NotificationSoundHandler(Context context) {
        this.context = context;
        soundPool = buildSoundPool();
        soundMap = new ConcurrentHashMap<Integer, Integer>();
        soundLoop = new ConcurrentHashMap<>();
        buildNotificationChannel();
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int soundId, int status) {
        // Status 0 means the load succeeded. Every successful load plays the sound once, which is
        // how the first request for a newly loaded resource gets heard.
        if (status == 0) {
            playSound(soundId);
        }
    }

    /**
     * Cancel all sound timers
     * Unload all loaded sounds
     * Release SoundPool resource
     */
    public void clear() {
        try {
            for (Map.Entry<Integer, Integer> entry : soundMap.entrySet()) {
                Integer soundId = entry.getValue();
                if (soundId != null) {
                    // Timers are found by sound id, the map's value, not by the resource-id key.
                    soundPool.unload(entry.getValue());
                    Timer timer = soundLoop.get(soundId);
                    if (timer != null) {
                        timer.cancel();
                    }
                }
            }
            soundLoop.clear();
            soundMap.clear();
            soundPool.release();
            // Setting the field to null is the signal playSound(SoundConfig) uses to build a fresh
            // pool.
            soundPool = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Show notification UI
     */
    public void showNotification(NotificationEvent event) {
        try {
            Context appContext = context.getApplicationContext();
            if (appContext != null) {
                NotificationManager notificationManager = getNotificationManager(appContext);
                // a notification with its own sound goes on the channel without one: playSound plays it
                NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(appContext, event.getSound() == null ? "GIF2Notification" : "GIF2NotificationOwnSound");
                Resources resources = appContext.getResources();
                String packageName = appContext.getPackageName();
                String smallIconName = event.getSmallIcon();
                // getIdentifier returns 0 for an unknown name, so a missing or unresolved name
                // falls back to the bundled icon.
                int smallIcon = smallIconName != null ? resources.getIdentifier(smallIconName, "mipmap", packageName) : 0;
                smallIcon = smallIcon != 0 ? smallIcon : R.drawable.ic_stat_spark;
                notificationBuilder.setSmallIcon(smallIcon);
                String largeIconName = event.getLargeIcon();
                int largeIcon = largeIconName != null ? resources.getIdentifier(largeIconName, "mipmap", packageName) : 0;
                largeIcon = largeIcon != 0 ? largeIcon : R.drawable.ic_notification;
                Bitmap largeIconBitmap = BitmapFactory.decodeResource(resources, largeIcon);
                notificationBuilder.setLargeIcon(largeIconBitmap);
                String message = event.getMessage();
                message = message != null ? message : "Notification Received";
                notificationBuilder.setContentText(message);
                String title = event.getTitle();
                title = title != null ? title : "GIF2";
                notificationBuilder.setContentTitle(title);
                Integer vibration = event.getVibration();
                vibration = vibration != null ? vibration : 300;
                // The pattern means no initial delay, then vibrate for the given number of
                // milliseconds; a null value gives {0, 300}.
                long[] vibrate = new long[]{0, vibration};
                notificationBuilder.setVibrate(vibrate);
                notificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                // A null id throws inside createPendingIntent when it is hashed; the exception is
                // caught below and nothing is posted.
                String id = event.getId();
                PendingIntent pendingIntent = createPendingIntent(appContext, id, event.getQueryParams(), title, message);
                notificationBuilder.setContentIntent(pendingIntent);
                notificationBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                notificationBuilder.setAutoCancel(true);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    notificationBuilder.setCategory(NotificationCompat.CATEGORY_CALL);
                    int color = resources.getColor(R.color.notificationColorPrimary);
                    notificationBuilder.setColor(color);
                }
                Notification notification = notificationBuilder.build();
                // Lights are always added. The default sound is added only when the event has no
                // sound of its own, so the SoundPool playback is not doubled.
                notification.defaults |= Notification.DEFAULT_LIGHTS;
                notification.defaults = event.getSound() == null ? notification.defaults | Notification.DEFAULT_SOUND : notification.defaults;
                // Using the id's hash as the notification id means reposting the same event id
                // replaces its notification, and removeNotification(id) can cancel it.
                notificationManager.notify(id.hashCode(), notification);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playSound(SoundConfig soundConfig) {
        try {
            Context context = this.context.getApplicationContext();
            if (context != null && soundConfig != null) {
                Resources resources = context.getResources();
                String packageName = context.getPackageName();
                // An unknown name yields 0, and the whole call then does nothing.
                int resourceId = resources.getIdentifier(soundConfig.getSound(), "raw", packageName);
                if (resourceId != 0) {
                    if (soundPool == null) {
                        soundPool = buildSoundPool();
                    }
                    // A cached id is reused. A new load returns at once, but the sound can only be
                    // heard once onLoadComplete fires.
                    Integer soundId = soundMap.containsKey(resourceId) ? soundMap.get(resourceId) : soundPool.load(context, resourceId, 1);
                    if (soundId != null) {
                        soundMap.put(resourceId, soundId);
                        // Cancelling first makes a repeated call restart the loop with the new
                        // config rather than run two timers.
                        cancelRepeatingSound(soundId);
                        RepeatingConfig repeatingConfig = soundConfig.getRepeatingConfig();
                        if (repeatingConfig != null) {
                            Timer timer = new Timer();
                            Integer interval = repeatingConfig.getIntervalInMillis();
                            interval = interval != null ? interval : 5000;
                            Long deadline = repeatingConfig.getDeadline();
                            TimerTask timerTask = getSoundRepeatTimerTask(soundId, deadline);
                            // The first play happens at once, then one every interval ms. For
                            // example, with interval 2000 and a deadline 7000 ms ahead, it plays
                            // at about 0, 2000, 4000 and 6000, and the run at 8000 stops the loop.
                            timer.schedule(timerTask, 0, interval);
                            soundLoop.put(soundId, timer);
                        } else {
                            playSound(soundId);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void playSound(int soundId) {
        // Full volume on both sides, priority 1, loop 0 (play once), normal rate. The call is
        // ignored if soundId has not finished loading.
        soundPool.play(soundId, 1.0f, 1.0f, 1, 0, 1.0f);
    }

    /**
     * Remove notification using id
     */
    public void removeNotification(String id) {
        try {
            Context appContext = this.context.getApplicationContext();
            if (appContext != null) {
                NotificationManager notificationManager = getNotificationManager(this.context);
                // Must hash the same id string that showNotification used.
                notificationManager.cancel(id.hashCode());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopSound(String soundName) {
        try {
            Context context = this.context.getApplicationContext();
            if (context != null) {
                Resources resources = context.getResources();
                String packageName = context.getPackageName();
                int resourceId = resources.getIdentifier(soundName, "raw", packageName);
                if (resourceId != 0) {
                    // Only the repeat timer is cancelled. The sound stays loaded and mapped, so a
                    // later playSound reuses it.
                    Integer soundId = soundMap.get(resourceId);
                    if (soundId != null) {
                        cancelRepeatingSound(soundId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void buildNotificationChannel() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // The channel ids must match the strings showNotification passes to the builder.
                NotificationChannel channel = new NotificationChannel("GIF2Notification", "GIF2Notification", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("GIF2Notification");
                channel.enableLights(true);
                channel.enableVibration(true);
                NotificationManager manager = context.getSystemService(NotificationManager.class);
                NotificationChannel ownSoundChannel = new NotificationChannel("GIF2NotificationOwnSound", "GIF2Notification own sound", NotificationManager.IMPORTANCE_HIGH);
                ownSoundChannel.setDescription("GIF2Notification");
                ownSoundChannel.enableLights(true);
                ownSoundChannel.enableVibration(true);
                // Clearing the sound on this channel means only SoundPool playback is heard for
                // events that carry their own sound.
                ownSoundChannel.setSound(null, null);
                if (manager != null) {
                    manager.createNotificationChannel(channel);
                    manager.createNotificationChannel(ownSoundChannel);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private PendingIntent createPendingIntent(Context context, String eventId, String queryParams, String title, String message) {
        String packageName = context.getPackageName();
        String pathPrefix = "http://" + packageName;
        String queryParam = "?id=" + eventId;
        String path = queryParams != null ? pathPrefix + queryParam + "&" + queryParams : pathPrefix + queryParam;
        Uri uri = Uri.parse(path);
        // The explicit class targets the launcher activity, found through the package's launch
        // intent.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri, context, getMainActivityClass(context, packageName));
        intent.setPackage(packageName);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Together with CLEAR_TOP, this delivers the intent to an existing activity on top of the
        // stack instead of starting a new instance.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The timestamp replaces ACTION_VIEW so each intent differs by action. This makes each
        // call get its own PendingIntent instead of matching an earlier one with the same request
        // code.
        intent.setAction(System.currentTimeMillis() + "");
        intent.putExtra("id", eventId);
        intent.putExtra("title", title);
        intent.putExtra("message", message);
        intent.putExtra("queryParams", queryParams);
        intent.putExtra("identificationId", "com.miroro.gif2Notification");
        System.out.println("Inside create pending intent " + title + " " + message + " " + eventId + " " + queryParams);
        // FLAG_UPDATE_CURRENT refreshes the extras if a matching PendingIntent already exists.
        return PendingIntent.getActivity(context, eventId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    private Class getMainActivityClass(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            ComponentName component = intent.getComponent();
            if (component != null) {
                String className = component.getClassName();
                try {
                    return Class.forName(className);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returned when the package has no launch intent or the class cannot be loaded.
        return null;
    }

    private SoundPool buildSoundPool() {
        AudioAttributes audioAttributes = new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
        SoundPool pool = new SoundPool.Builder()
                .setMaxStreams(2)
                .setAudioAttributes(audioAttributes)
                .build();
        // Registering this handler is what makes each finished load trigger onLoadComplete and
        // play the sound.
        pool.setOnLoadCompleteListener(this);
        return pool;
    }

    private void cancelRepeatingSound(int soundId) {
        Timer timer = soundLoop.get(soundId);
        if (timer != null) {
            timer.cancel();
            // Removing the entry keeps clear from cancelling the timer a second time.
            soundLoop.remove(soundId);
        }
    }

    private TimerTask getSoundRepeatTimerTask(int soundId, Long deadline) {
        return new TimerTask() {
            @Override
            public void run() {
                // The deadline is an absolute time in epoch milliseconds. A null deadline repeats
                // until stopSound or clear cancels the timer.
                if (deadline == null || System.currentTimeMillis() < deadline) {
                    playSound(soundId);
                } else {
                    // This cancels only the task, and the entry is dropped so a later stopSound
                    // finds nothing left to cancel.
                    cancel();
                    soundLoop.remove(soundId);
                }
            }
        };
    }

}
