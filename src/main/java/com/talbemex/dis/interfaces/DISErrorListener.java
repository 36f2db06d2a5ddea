package com.talbemex.dis.interfaces;

import com.talbemex.dis.DMSDetectorView;

public interface DISErrorListener {

	/**
	 * Notification called when an error occurs in the detector.
	 *
	 * @param dmsError Error code
	 * @param message  Error message
	 */
	void onError(DMSDetectorView.DISError dmsError, String message);

}
