/*
 * Hosts the React Native component "StoreAssist". On creation it shows a splash screen, sets up
 * native library loading and starts the shared PXManager with two callbacks that only log: one for
 * new headers and one for when the manager is ready.
 */
package com.miroro.wrs.faas;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.ReactActivity;
import com.facebook.soloader.SoLoader;
import com.evreren.msdk.ManagerReadyCallback;
import com.evreren.msdk.NewHeadersCallback;
import com.evreren.msdk.PXManager;

import java.util.HashMap;

import org.devio.rn.splashscreen.SplashScreen;

public class MainActivity extends ReactActivity {
  @Override
  protected void onCreate(Bundle savedInstanceState) {
    SplashScreen.show(this);
    // Passes null instead of savedInstanceState, so the base activity restores no earlier instance
    // state when it is recreated.
    super.onCreate(null);
    SoLoader.init(this, false);
    // The setters chain on the one shared instance, and both callbacks are attached before start
    // is called.
    PXManager.getInstance()
                    .setNewHeadersCallback(new NewHeadersCallback() {
                        @Override
                        public void onNewHeaders(HashMap<String, String> headers) {
                            System.out.println("New headers called back");
                        }
                    })
        .setManagerReadyCallback(new ManagerReadyCallback() {
          @Override
          public void onManagerReady(HashMap<String, String> headers) {
              Intent intent = new Intent("managerReady");
              Log.i("FAAS_APP", "onManagerReady: "+headers);
              System.out.println("Manager ready called back");
          }
      })
      .start(this,"YOUR_PX_APP_ID");
  }

  /**
   * Returns the name of the main component registered from JavaScript. This is used to schedule
   * rendering of the component.
   */
  @Override
  protected String getMainComponentName() {
    return "StoreAssist";
  }
}
