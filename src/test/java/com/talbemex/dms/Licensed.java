package com.talbemex.dms;

import com.miroro.wrs.faas.StartApp;
import com.talbemex.dms.internal.License;

import java.lang.reflect.Constructor;

/** The app started, and a session past the licence check: the state License's valid answer leaves. */
public final class Licensed {
    private Licensed() {
    }

    public static SdkSession session(String server) throws Exception {
        StartApp.startProcess();
        Constructor<SdkSession> constructor = SdkSession.class.getDeclaredConstructor(String.class, String.class,
                String.class, License.LicenseStatus.class);
        constructor.setAccessible(true);
        return constructor.newInstance("user", "pass", server, License.LicenseStatus.Valid);
    }
}
