/*
 * Static helpers for fixed-width zero padding, reading a settings file's version, blank-text
 * checks, rotating a rectangle by the camera orientation and formatting an invalid-option message.
 */
package com.talbemex.dis.dialog;

import android.graphics.RectF;

import com.talbemex.capture.camera.CameraWrapperBase;
import com.talbemex.dms.R;
import com.talbemex.dms.internal.SdkInitProvider;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class DisUtils {

    /**
     * Pads with leading zeros or drops leading characters so the result has exactly length
     * characters: padLeft("7", 3) gives "007" and padLeft("12345", 3) gives "345".
     */
    public static  String padLeft(final String s, final int length) {
        final int add = length - s.length(); //number of characters missing
        if (add > 0) {
            StringBuilder sb = new StringBuilder(s);
            String padChar = "0";
            for (int x = 0; x < add; x++, sb.insert(0, padChar)) ;
            return sb.toString();
        } else if(add < 0) {
            return s.substring(-add);
        }else {
            return s;
        }
    }
	/**
	 * Returns null when the file cannot be read or is not a JSON object, and CameraSettingsWatcher
	 * treats that as a file to retry.
	 */
	public static String readKbVersion(String kbPath) {
		String version = null;
		try {
			FileInputStream stream = new FileInputStream(kbPath);
			byte[] buffer = new byte[stream.available()];
			stream.read(buffer);
			stream.close();
			String settings = new String(buffer, "UTF-8");
			JSONObject object = new JSONObject(settings);
			version = object.optString("kbVersion");
		} catch (IOException ignored) {
		} catch (JSONException ignored) {
		}
		return version;
	}

	public static boolean isEmptyOrNull(String text){
		return text == null || text.equals("null") || text.length() == 0;
	}

	/**
	 * With no camera wrapper the angle defaults to 90. Angles of 0 and 360 round to 0 and 4 and
	 * return input itself. At 90, the left, top, right and bottom values 0.1, 0.2, 0.3 and 0.4
	 * become 0.2, 0.7, 0.4 and 0.9.
	 */
	public static RectF rotateRect(RectF input){
		RectF ret;
		CameraWrapperBase cameraWrapper = CameraWrapperBase.get();
		float angleFloat = 90.f;
		if (cameraWrapper != null){
			angleFloat = cameraWrapper.getOrientation();
		}
		switch(Math.round(angleFloat / 90)) {
			case 1:
				ret = new RectF(input.top, 1 - input.right, input.bottom, 1 - input.left);
				break;
			case 2:
				ret = new RectF(1 - input.right, 1 - input.bottom, 1 - input.left, 1 - input.top);
				break;
			case 3:
				ret = new RectF(1 - input.bottom, input.left, 1 - input.top, input.right);
				break;
			default:
				ret = input;
		}
		return ret;
	}

	public static String invalidOptionMessage(String option){
		return String.format(Locale.US, SdkInitProvider.getAppContext().getResources().getString(R.string.error_dms_reader_invalid_option), option);

	}
}
