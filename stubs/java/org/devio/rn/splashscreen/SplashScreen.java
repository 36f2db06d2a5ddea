// Stand-in for npm's react-native-splash-screen: its splash dialog is styled on AppCompat's themes, whose resources
// this build does not compile, so show() leaves the activity as it is.
package org.devio.rn.splashscreen;

import android.app.Activity;

public class SplashScreen {
    public static void show(Activity activity) {
    }
}
