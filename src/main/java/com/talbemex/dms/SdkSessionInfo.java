/*
 * Wraps an SdkSession and exposes its package-private fields through getters; isValid compares the
 * stored status with Valid.
 */
package com.talbemex.dms;

import com.talbemex.dms.internal.License;

public class SdkSessionInfo {
    private SdkSession session;

    public SdkSessionInfo(SdkSession s) {
        session = s;
    }

    public String getLicenseId() { return session.licenseId; }
    public String getSessionToken() { return session.sessionToken; }
    public String getAppKey() { return session.appKey; }
    public boolean isValid() { return session.licenseStatus == License.LicenseStatus.Valid; }

}
