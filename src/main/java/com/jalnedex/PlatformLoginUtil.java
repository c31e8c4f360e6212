/*
 * Signs in with one blocking HTTP GET to Common's login address, sending the app, platform and
 * store ids, and copies the reply's two flags into Common's static fields. Callers use a lazily
 * created shared instance.
 */
package com.jalnedex;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class PlatformLoginUtil {

    public static final String TAG = "PlatformLoginUtil";

    private static PlatformLoginUtil loginUtil = null;
    public static PlatformLoginUtil getInstance() {
        if (loginUtil == null)
            loginUtil = new PlatformLoginUtil();
        return loginUtil;
    }

    public void login() throws IOException, JSONException
    {
        URL url = new URL(Common.getLoginAddr() + "?app_id=" + Common.APP_ID
                + "&platform_id=" + Common.PLAFORM_ID + "&store_type=" + Common.STORE_TYPE);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            int status = conn.getResponseCode();
            // A non-200 reply throws before anything is read, so the flags keep their earlier
            // values.
            if (status != HttpURLConnection.HTTP_OK)
                throw new IOException("login failed, status=" + status);
            JSONObject reply;
            try (Scanner scanner = new Scanner(conn.getInputStream(), "UTF-8")) {
                // The \A delimiter makes next() return the whole body as one token.
                reply = new JSONObject(scanner.useDelimiter("\\A").next());
            }
            // Both keys are read before either field is written, so a reply lacking one throws
            // JSONException and leaves both flags unchanged.
            int adFlag = reply.getInt("ad_flag");
            int moduleFlag = reply.getInt("module_flag");
            Common.AD_FLAG = adFlag;
            Common.MODULE_FLAG = moduleFlag;
            Log.i(TAG, "login ad_flag=" + adFlag + ", module_flag=" + moduleFlag);
        } finally {
            conn.disconnect();
        }
    }
}
