/*
 * Builds an SdkSession from a license key. The Builder first loads the key from the app's manifest
 * metadata, and setLicenseKey can override it before build. build passes the key and the
 * MetricsReporter singleton to createSession. createSession parses the key through License, copies
 * the results into final fields, and configures the reporter only when the status is Valid.
 */
package com.talbemex.dms;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.talbemex.dms.internal.License;
import com.talbemex.dms.internal.SdkInitProvider;
import com.talbemex.dms.internal.metrics.MetricsReporter;
import com.talbemex.dms.readers.Manager;

public final class SdkSession {
    public static class Builder {
        private String licenseKey = "";
        private MetricsReporter options = MetricsReporter.getInstance();

        public SdkSession build(){
            return createSession(licenseKey, options);
        }

        public Builder setLicenseKey(String licenseKey) {
            this.licenseKey = licenseKey;
            return this;
        }

        /**
         * Reads the key through the context held by SdkInitProvider. If the package lookup fails
         * or the context or metadata is null, the exception is swallowed and the key stays at its
         * default, so build still runs.
         */
        private Builder() {
            try {
                PackageManager packageManager = SdkInitProvider.getAppContext().getPackageManager();
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(SdkInitProvider.getAppContext().getPackageName(), PackageManager.GET_META_DATA);
                Bundle bundle = applicationInfo.metaData;
                licenseKey = bundle.getString("com.talbemex.LicenseKey", "");
            } catch (PackageManager.NameNotFoundException | NullPointerException e) {
                /* Ignore */
            }
        }
    }

    final String licenseId, appKey, sessionToken;
    final License.LicenseStatus licenseStatus;

    private SdkSession(String aKey, String lId, String st, License.LicenseStatus status) {
        appKey = aKey;
        licenseId = lId;
        sessionToken = st;
        licenseStatus = status;
    }

    /**
     * Values from the same License instance fill the constructor's fields in order: getUser
     * becomes appKey, getPassword becomes licenseId, and getServer becomes sessionToken.
     */
    static SdkSession createSession(String request, MetricsReporter reporter) {
        License license = new License();

        License.LicenseStatus status = license.parseResponse(request);
        SdkSession rval = new SdkSession(license.getUser(), license.getPassword(), license.getServer(), status);
        if (rval.licenseStatus == License.LicenseStatus.Valid) {
            reporter.configure(rval);
        }
        // Runs on every call, whether or not the license is valid.
        Manager.getInstance();
        return rval;
    }

    /**
     * Callers can reach the private Builder constructor only through this method.
     */
    public static Builder Builder() {
        return new SdkSession.Builder();
    }
}
