/*
 * Builds and shows an alert with a title, a message and one OK button as soon as it is
 * constructed, and records whether OK was pressed.
 */
package com.talbemex.dis.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.Log;

public class ErrorMsgDialog {
	private boolean dismissed = false;

	public ErrorMsgDialog(Context context, String title, String message, boolean isCancelable){

		try {
			// An empty title or message shows nothing and leaves isDismissed false. Any exception,
			// such as one from a null argument, is logged instead of thrown.
			if (title.isEmpty() || message.isEmpty()){
				return;
			}
			AlertDialog.Builder dialog = new AlertDialog.Builder(context)
					.setMessage(message).setTitle(title)
					.setCancelable(isCancelable)
					.setPositiveButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, @SuppressWarnings("unused") int which) {
							if (dialog != null){
								dialog.dismiss();
								dismissed = true;
							}
						}
					});
			AlertDialog alert = dialog.create();
			alert.show();
		} catch (Exception e){
			Log.e("DISErrorMsgDialog", "ErrorMsgDialog.constructor", e);
		}
	}

	public boolean isDismissed(){
		return dismissed ;
	}
}
