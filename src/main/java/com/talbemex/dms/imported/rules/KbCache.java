/*
 * Keeps the camera knowledge-base JSON in a file under the app-private "camerasettings" directory.
 * saveCache writes a string only after KbParser.parse accepts it. readCache returns the whole
 * file, or "" on any failure. Both hold the KbCache class monitor, so a read cannot interleave
 * with a write. The opt helpers return null instead of throwing on a missing or mistyped key.
 */
package com.talbemex.dms.imported.rules;

import android.content.Context;
import android.util.Log;

import com.talbemex.dms.internal.SdkInitProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KbCache
{
   /**
    * Returns null when the key is absent or its value is not an array.
    */
   static JSONArray optArray(String name, JSONObject obj) {

      JSONArray array = null;
      try {
         array = obj.getJSONArray(name);
      } catch (JSONException ignored) {}

      return array;
   }

   public static boolean isCached()
   {
      File file = new File(getCacheFilePath());
      boolean isCached = file.exists();
      Log.i("KBFile", "Camera: KBFile.isKBCached - result: " + isCached);
      return isCached;
   }

   public static synchronized String readCache()
   {
      try
      {
         String filename = getCacheFilePath();
         File readFile = new File(filename);
         // The buffer is sized from the file length at this moment, so the whole file is expected
         // in one buffer.
         byte[] bytes = new byte[(int) readFile.length()];
         FileInputStream fs = new FileInputStream(readFile);
         fs.read(bytes);
         fs.close();
         return new String(bytes);
      }
      catch (Exception e)
      {
         Log.e("KBFile", "camera KB in cache not found or read error", e);
         // A missing file lands here too, so callers receive "" rather than null.
         return "";
      }
   }

   public static boolean saveCache(String kbString)
   {
      if (kbString == null || kbString.isEmpty())
      {
         return false;
      }

      // Only strings the parser accepts are cached, so a bad download never overwrites a good
      // cached copy.
      if (KbParser.parse(kbString) == null)
      {
         Log.w("KBFile", "incoming KB is invalid or failed to download, will not cache");
         return false;
      }

      String filename = getCacheFilePath();
      // This is the same monitor that the static synchronized readCache holds, so a reader never
      // sees a half-written file.
      synchronized (KbCache.class)
      {
         try
         {
            FileOutputStream fso = new FileOutputStream(filename);
            // The platform default charset is used here and in readCache's String constructor, so
            // both sides decode alike.
            byte[] bytes = kbString.getBytes(Charset.defaultCharset());
            fso.write(bytes);
            fso.close();
         }
         catch (Exception e)
         {
            e.printStackTrace();
            return false;
         }
      }
      return true;
   }

   static String optString(String name, JSONObject obj) {

      String res = null;
      try {
         res = obj.getString(name);
      } catch (JSONException ignored) {}

      return res;
   }

   static List<String> toStringList(JSONArray strings) {

      // An empty array gives null, not an empty list, so callers treat empty and absent alike.
      if (strings == null || strings.length() <= 0)
         return null;

      List<String> result = new ArrayList<>();
      for (int i = 0; i < strings.length(); i++) {
         try {
            result.add(strings.getString(i));
         } catch (JSONException e) {
            e.printStackTrace();
            return result;
         }
      }
      return result;
   }

   private static String getCacheFilePath()
   {
      // If the context lookup throws, dir stays "", and the path becomes
      // "/CameraSettingsKB_Android.json".
      String dir = "";
      try
      {
         dir = SdkInitProvider.getAppContext().getDir("camerasettings", Context.MODE_PRIVATE).getAbsolutePath();
      }
      catch (Exception ex)
      {
         ex.printStackTrace();
      }

      return dir + "/" + "CameraSettingsKB_Android.json";
   }
}
