/*
 * Builds the common parameters for legacy API requests: username, a yyyyMMddHHmmss time, and a
 * signature from AeSimpleMD5.MD5 over login + time + password. Credentials come either from stored
 * preferences or from the caller. The "full" variants then add device and network data: model,
 * device id, msisdn when logged in, Wi-Fi MAC, a cell string and the last known coordinates.
 * setShortRequestParams writes the same fields onto an AuthRequest instead of a map. Both paths
 * share getTime and getSign.
 */
package com.zalnovia.appold.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.zalnovia.app.CApplication;
import com.zalnovia.app.data.network.dto.common.AuthRequest;
import com.zalnovia.appold.settings.PreferenceSettings;

import java.io.UnsupportedEncodingException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

//todo Cleanup Legacy Code
@Deprecated
public class NetworkApiTool {

    public static final String PARAM_COMMAND = "command";

    /**
     * One shared formatter gives 14 digits, from year down to seconds, so 09:30:05 ends the string
     * in 093005. SimpleDateFormat holds mutable state, which is why getTime is synchronized.
     */
    private static final SimpleDateFormat SIMPLE_DATE_FORMAT = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US);

    @NonNull
    public static Map<String, String> getShortRequestParams(@Nullable String command) {
        Map<String, String> params = getShortRequestParams();
        // The command is added after the signature fields; a null command is stored as a null
        // value, which HashMap accepts.
        params.put(PARAM_COMMAND, command);
        return params;
    }

    @NonNull
    public static Map<String, String> getFullRequestParams(@Nullable String command) {
        // Defaults loggedIn to true, so the stored msisdn is added when one exists.
        return getFullRequestParams(command, true);
    }

    @NonNull
    public static Map<String, String> getFullRequestParams(@Nullable String command, boolean loggedIn) {
        Map<String, String> result = new HashMap<>(getShortRequestParams(command));
        appendFullParams(result, loggedIn);
        return result;
    }

    /**
     * Добавляет в блок параметров дополнительные параметры устройства
     */
    @SuppressLint({"HardwareIds", "MissingPermission"})
    public static void appendFullParams(@NonNull Map<String, String> params, boolean loggedIn) {
        // Manufacturer and model are joined with a single space.
        String modelName = String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
        params.put("model", modelName);

        TelephonyManager telephonyManager = (TelephonyManager) CApplication.getApp().
                getSystemService(Context.TELEPHONY_SERVICE);
        // The device id is sent only when READ_PHONE_STATE is granted and the service exists;
        // otherwise no "imei" key is added at all.
        if (CApplication.getApp().getPermissionRepository().hasPermission(Manifest.permission.READ_PHONE_STATE) &&
                telephonyManager != null) {
            params.put("imei", telephonyManager.getDeviceId());
            // When the telephony id is null or empty, the entry is overwritten with
            // Settings.Secure.ANDROID_ID, so "imei" may hold that value instead.
            if (TextUtils.isEmpty(telephonyManager.getDeviceId())) {
                String deviceId = Settings.Secure.getString(
                        CApplication.getApp().getApplicationContext().getContentResolver(),
                        Settings.Secure.ANDROID_ID);
                params.put("imei", deviceId);
            }
        }

        // An empty msisdn is skipped, so even a logged-in request can lack this key.
        if (loggedIn) {
            String msisdn = AppTools.getUserMsisdn();
            if (!TextUtils.isEmpty(msisdn)) {
                params.put("msisdn", msisdn);
            }
        }

        WifiManager wifiMgr = (WifiManager) CApplication.getApp().getApplicationContext().
                getSystemService(Context.WIFI_SERVICE);
        // The MAC is read only while Wi-Fi is enabled; a null WifiInfo or an empty address leaves
        // "wifimac" out.
        if (wifiMgr != null && wifiMgr.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
            String wifiMac = wifiInfo == null ? "" : wifiInfo.getMacAddress();
            if (!TextUtils.isEmpty(wifiMac)) {
                params.put("wifimac", wifiMac);
            }
        }

        // The format is operator-lac-cid, e.g. "12345-1234-5678". Without location permission both
        // getters give -1, which yields "12345--1--1".
        if (telephonyManager != null) {
            params.put("cellid", NetworkTools.getMccMnc(telephonyManager) + "-" +
                    NetworkTools.getLacId(telephonyManager) + "-" +
                    NetworkTools.getCellId(telephonyManager));
        }

        Location currentLocation = LocationUtils.getLastKnownLocation();
        // The ternary promotes 0 to double, so a missing location sends "0.0" for both
        // coordinates, not "0".
        params.put("lat", String.valueOf(currentLocation == null ? 0 : currentLocation.getLatitude()));
        params.put("long", String.valueOf(currentLocation == null ? 0 : currentLocation.getLongitude()));
    }

    /**
     * Возвращает стандартные параметры для внутреннего api.
     */
    @NonNull
    public static Map<String, String> getShortRequestParams() {
        // Preferences are read on every call, so the signature uses the login and password saved
        // at that moment.
        PreferenceSettings settings = new PreferenceSettings(CApplication.getApp());
        return getShortRequestParams(settings.getLogin(), settings.getPassword());
    }

    /**
     * Возвращает стандартные параметры для внутреннего api.
     */
    @NonNull
    public static Map<String, String> getShortRequestParams(@NonNull String login, @NonNull String pass){
        // One time value is both sent and signed, so the sent "time" always matches the one inside
        // the signature.
        String time = getTime();
        Map<String, String> result = new HashMap<>();
        result.put("username", login);
        result.put("time", time);
        result.put("signature", getSign(login, pass, time));
        return result;
    }

    /**
     * Same fields as getShortRequestParams(), but set through chained setters on the request
     * object, with the command included.
     */
    public static <T extends AuthRequest> void setShortRequestParams(@NonNull String command, @NonNull T requestBase) {
        PreferenceSettings settings = new PreferenceSettings(CApplication.getApp());
        String time = getTime();
        String login = settings.getLogin();
        String password = settings.getPassword();
        requestBase
                .setCommand(command)
                .setUserName(login)
                .setTime(time)
                .setSignature(getSign(login, password, time));
    }

    @NonNull
    public static synchronized String getTime(){
        return SIMPLE_DATE_FORMAT.format(new Date());
    }

    @NonNull
    public static String getSign(@NonNull String login, @NonNull String pass, @NonNull String time) {
        // Starts empty, so if the digest throws NoSuchAlgorithmException or
        // UnsupportedEncodingException the method returns an empty signature rather than throwing.
        String sign = "";
        try {
            sign = AeSimpleMD5.MD5(login + time + pass);
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignore) {

        }
        return sign;
    }
}
