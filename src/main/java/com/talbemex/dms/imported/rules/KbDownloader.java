/*
 * Runs one knowledge-base download, typically on a worker thread. It calls KbParser.beforeDownload
 * and fetches the JSON with an HTTP GET. The connection is instrumented by Firebase Performance
 * Monitoring. The body is passed to KbCache.saveCache, which validates and stores it. The Callback
 * then gets onLoaded with the text or onFailed. Any network error leaves the body null, which
 * saveCache rejects, so failures always reach onFailed.
 */
package com.talbemex.dms.imported.rules;

import android.util.Log;

import com.talbemex.dms.internal.camera.Callback;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class KbDownloader implements Runnable
{
   private final Callback callback;
   private final Object lock = new Object();

   public KbDownloader(Callback callback)
   {
      this.callback = callback;
   }

   @Override
   public void run()
   {
      Log.i("KBDownload", "Camera: Starting a KB download");
      KbParser.beforeDownload();
      String kbString = null;
      // The lock belongs to this instance, so it serializes only overlapping run calls on the same
      // KbDownloader.
      synchronized (lock)
      {
         try {
            URL url = new URL("https://kb-host.example/camerakb/CameraSettingsKB_Android.json");
            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
            connection.setRequestMethod("GET");

            BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8));
            StringBuilder response = new StringBuilder();
            String line;
            // readLine strips line terminators, so the lines are joined with no separator; this is
            // harmless for JSON.
            while ((line = reader.readLine()) != null) {
               response.append(line);
            }
            reader.close();

            kbString = response.toString();
         } catch (Exception ignored) {
         }
      }

      // saveCache returns false for null, empty or unparsable text, so this one check covers both
      // download and parse failures.
      if (KbCache.saveCache(kbString))
      {
         Log.i("KBDownload", "Camera: Valid KB downloaded & saved");

         if (callback != null)
         {
            // Exceptions from the callback are logged and swallowed so they cannot escape run and
            // end the executing thread.
            try
            {
               callback.onLoaded(kbString);
            }
            catch (Exception ex)
            {
               Log.e("KBDownload", "Camera: Caught exception while delivering KBDownload callback.", ex);
            }
         }
      }
      else
      {
         Log.i("KBDownload", "Camera: Error downloading or parsing KB. File not saved.");

         if (callback != null)
         {
            try
            {
               callback.onFailed();
            }
            catch (Exception ex)
            {
               Log.e("KBDownload", "Camera: Caught exception while delivering KBDownload callback.", ex);
            }
         }
      }
   }

}
