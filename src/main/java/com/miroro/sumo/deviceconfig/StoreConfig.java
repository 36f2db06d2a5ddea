/*
 * Pulls a store number and a two-letter country code out of a network domain. The constructor
 * first checks the whole string against a fixed pattern. Only a matching domain is split on dots;
 * otherwise both fields stay as empty strings.
 */
package com.miroro.sumo.deviceconfig;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreConfig {
    private static final String TAG = "StoreConfig";

    private String storeNbr = "";
    private String countryCode = "";

    public StoreConfig(String domainStr) {

        // An invalid domain is logged, and both getters then return "".
        if (! isValidDomain(domainStr)) {
            Log.e(TAG, String.format("Domain string: %s format is invalid", domainStr));
            return;
        }

        parseSiteInfo(domainStr);
        Log.d(TAG, "Store Number: " + this.storeNbr);
        Log.d(TAG, "Country Code: " + this.countryCode);
    }

    @Override
    public String toString() {
        return "[Store Number: " + this.storeNbr + " Country Code: " + countryCode + "]";
    }

    private void parseSiteInfo(String domainStr) {
        String[] siteStr = domainStr.split("\\.");
        // Every domain that passes isValidDomain has exactly four labels. For example,
        // "s01234.us.retail-net.example" splits into s01234, us, retail-net and example, which
        // gives storeNbr "1234" and countryCode "us".
        if (siteStr.length > 3) {
            this.storeNbr = formatStoreNbr(siteStr[0]);
            this.countryCode = siteStr[1];
        } else {
            Log.e(TAG, String.format("Domain string: %s format is incorrect. It should" +
                    " be at least 4 levels", domainStr));
        }
    }

    public static boolean isValidDomain(String domainStr) {

        if (TextUtils.isEmpty(domainStr)) {
            Log.w(TAG, "domain string is null or empty");
            return false;
        }

        // store label (s + 5 digits), two-letter country code, then the store network domain
        String regexStr = "^s[0-9]{5}\\.[A-Za-z]{2}\\.retail-net\\.example$";
        Pattern siteNamePattern = Pattern.compile(regexStr);
        Matcher matcher = siteNamePattern.matcher(domainStr);
        // The pattern is anchored at both ends, so find succeeds only when the whole string
        // matches.
        return matcher.find();
    }

    /**
     *
     * @param str: storeNbr. "s12345" e.g.
     * @return: "12345"
     */
    private String formatStoreNbr(String str) {
        String s = "";
        if (TextUtils.isEmpty(str)) {
            return s;
        }

        // Every "s" is removed and the rest is parsed as an int, which drops leading zeros. A
        // parse failure is logged and returns "0".
        String storeNbrStr = str.replace("s", "");
        int storeNbr = 0;
        try {
            storeNbr = Integer.parseInt(storeNbrStr);
        } catch (NumberFormatException e) {
            Log.e(TAG, "Error formating storeNbr", e);
        }
        return String.valueOf(storeNbr);
    }

    public String getStoreNbr() {
        return storeNbr;
    }

    public String getCountryCode() {
        return countryCode;
    }

}
