/*
 * Routes detector errors to a registered DISErrorListener, which gets the error and the message
 * text. When no listener is set, the error goes to an alert dialog whose title comes from a string
 * resource.
 */
package com.talbemex.dis.dialog;

import android.content.Context;

import com.talbemex.dis.DMSDetectorView;
import com.talbemex.dis.interfaces.DISErrorListener;

public class ErrorNotifier {

	private final Context context;
	private DISErrorListener listener = null;
	private ErrorMsgDialog dialog = null;

	public ErrorNotifier(Context context){
		this.context = context;
	}
	
	public boolean hasListener(){
		return listener != null;
	}
	
	public void setListener(DISErrorListener errorListener){
		listener = errorListener;
	}
	
	public void notifyError(DMSDetectorView.DISError dmsError, int title, int message){
		String titleString = context.getResources().getString(title);
		String messageString = context.getResources().getString(message);
		
		if (listener != null){
			listener.onError(dmsError, messageString);
		}else{
			showDialog(titleString, messageString);
		}
	}

	/**
	 * The message is passed through as text instead of being looked up as a resource.
	 */
	public void notifyError(DMSDetectorView.DISError dmsError, int title, String message){
		String titleString = context.getResources().getString(title);
		
		if (listener != null){
			listener.onError(dmsError, message);
		}else{
			showDialog(titleString, message);
		}
	}
	
	public void showDialog(String title, String message){
		try{
			if (title.isEmpty() || message == null || message.isEmpty()){
				return;
			}
			
			// Only one dialog is kept. A new one is made when none exists or the last was closed
			// with OK; otherwise this message is dropped.
			if (dialog == null || dialog.isDismissed()){
				dialog = new ErrorMsgDialog(context, title, message, false);
			}
		}catch (Exception e){
		}
	}
}
