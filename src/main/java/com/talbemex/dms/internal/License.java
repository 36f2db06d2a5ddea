package com.talbemex.dms.internal;

import com.talbemex.dms.readers.Manager;

import org.json.JSONException;
import org.json.JSONObject;

public class License
{
    static
    {
           com.getkeepsafe.relinker.ReLinker.log(Manager.mLogger).loadLibrary(SdkInitProvider.getAppContext(), "ImageWatermark");
    }

	/**
	 * This enum describes all possible status options returned from validateLicense checks
	 *
	 */
    public enum LicenseStatus
    {
    	Valid,Expired,Invalid,Unknown;
    	public static License.LicenseStatus[] getAll() { return values().clone(); }
    }
    
    private LicenseStatus status = LicenseStatus.Unknown;
    private String userName;
    private String password;
    private String server;

    /**
     * Calls the native {@code validateLicense} function and parses its result
     * @param context value passed to the native license validation
     * @return the License's {@code LicenseStatus}
     */
    public LicenseStatus parseResponse(String context)
    {
        String response = null;
    
        if(context.isEmpty() == false) {
        	response = validateLicense(context);
        }
        if(response != null) {
            try
            {
                JSONObject license_data = new JSONObject(response);
                userName = license_data.getString("user");
                password = license_data.getString("pass");
                server = license_data.getString("server");
                status = LicenseStatus.getAll()[license_data.getInt("result")];
            }
            catch(JSONException exception) {
                exception.printStackTrace();
            }
        }
        
        return status;
    }

    /**
     * Gets the internal server property
     * @return {@code server}
     */
    public String getServer()
    {
        if(status == LicenseStatus.Valid) {
            return server;
        }
        
        return null;
    }

    /**
     * Gets the internal userName property
     * @return {@code userName}
     */
    public String getUser() {
        if(status == LicenseStatus.Valid) {
            return userName;
        }
        
        return null;
    }

    /**
     * Gets the internal password property
     * @return {@code password}
     */
    public String getPassword()
    {
        if(status == LicenseStatus.Valid) {
            return password;
        }
        
        return null;
    }

    /**
     * Validates the License natively
     * @param context value to validate
     * @return A JSON string that contains the license's server, result - the index of its {@code LicenseStatus} -, password, and username
     */
    private native String validateLicense(String context);
}
