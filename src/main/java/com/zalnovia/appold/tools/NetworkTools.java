/*
 * Network helpers: connectivity checks, cell and subscriber identity read from TelephonyManager,
 * and a multipart/form-data POST upload written by hand on HttpURLConnection. uploadFile calls
 * prepareConnection, addParameters and addFile, then writes the closing delimiter, in that order.
 * All of them share the class-wide BOUNDARY. It then maps a non-200 status to ServerException and
 * parses the body with ResponseBodyConverter. Permission checks go through the application's
 * permission repository, and without permission the identity getters return -1 or "" instead of
 * throwing. Two operator checks compare the application's current operator with fixed MCC/MNC
 * constants.
 */
package com.zalnovia.appold.tools;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.zalnovia.app.CApplication;
import com.zalnovia.app.data.network.util.ResponseBodyConverter;
import com.zalnovia.app.data.network.util.ServerException;
import com.zalnovia.appold.domain.Operator;
import com.zalnovia.appold.domain.user.FileUploadResponse;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.SecureRandom;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NetworkTools {
    private static final String LOG_TAG = NetworkTools.class.getName();

    private static final String CONTENT_TYPE = "Content-Type: %s";
    /**
     * The %s slots take the form field name and, for the file part, the file name.
     */
    private static final String HEADER_FILENAME = "Content-Disposition: form-data; name=\"%s\"; filename=\"%s\"";
    private static final String HEADER = "Content-Disposition: form-data; name=\"%s\"";
    private static final String CRLF = "\r\n";
    private static final String HYPHENS = "--";
    /**
     * A random 130-bit number in base 32 (up to 26 characters). It is made once per class load and
     * shared by every upload, both in the Content-Type header and in the lines between parts.
     */
    private static final String BOUNDARY = new BigInteger(130, new SecureRandom()).toString(32);
    /**
     * 2,097,152 bytes; addFile rejects files of this size or larger, so the largest accepted file
     * is one byte smaller.
     */
    private static final int MAX_FILE_SIZE = 2_097_152;
    /**
     * Milliseconds: 30 s to connect and 120 s of waiting while reading the response.
     */
    private static final int TIMEOUT_CONNECTION = 30_000;
    private static final int TIMEOUT_READ = 120_000;

    public static final int MAX_IMAGE_SIZE = 1_000;
    public static final long MAX_IMAGE_PIXELS_FOR_UPLOAD = 693_889L;

    /**
     * Compared as strings with Operator.getMcc and getMnc, so the codes must match exactly.
     */
    private static final String INDONESIA_MCC = "510";
    private static final String TELKOMSEL_MNC = "10";
    private static final String XL_MNC = "11";

    public static boolean isWiFiEnabled(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm == null ? null : cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        // True only when a Wi-Fi NetworkInfo exists and is connected; a missing
        // ConnectivityManager counts as not connected.
        return !(wifi == null || !wifi.isConnected());
    }

    /**
     * Returns if internet connectivity is available or going to be available soon.
     *
     * @param context context of the app.
     * @return <code>true</code> if the Internet is available.
     */
    public static boolean isAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        // Looks only at the active network, and a network still connecting counts as available.
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    /**
     * @param context context of the app.
     * @return <code>true</code> if the mobile network is available.
     */
    public static boolean isMobileNetworkAvailable(@NotNull Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // All four must hold: a telephony service, a phone type other than none, a ready SIM and a
        // non-empty network operator code.
        return telephonyManager != null
                && telephonyManager.getPhoneType() != TelephonyManager.PHONE_TYPE_NONE
                && telephonyManager.getSimState() == TelephonyManager.SIM_STATE_READY
                && !TextUtils.isEmpty(telephonyManager.getNetworkOperator());
    }

    /**
     * @return cell id if exists or -1.
     */
    @SuppressLint("MissingPermission")
    @NotNull
    public static String getCellId(@NotNull TelephonyManager telephonyManager) {
        int cellId = -1;
        if (CApplication.getApp().getPermissionRepository().hasPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            CellLocation location = telephonyManager.getCellLocation();
            if (location instanceof GsmCellLocation) {
                // Keeps the low 16 bits, e.g. a cid of 0x0A1B2C3D gives 0x2C3D (11325), and a cid
                // of -1 becomes 65535.
                cellId = ((GsmCellLocation) location).getCid() & 0xffff;
            } else if (location instanceof CdmaCellLocation) {
                // CDMA reports the base station id; a null or other location type, or missing
                // permission, leaves -1.
                cellId = ((CdmaCellLocation) location).getBaseStationId();
            }
        }
        return String.valueOf(cellId);
    }

    /**
     * @return lac id if exists, 0 for CDMA or -1.
     */
    @SuppressLint("MissingPermission")
    @NonNull
    public static String getLacId(@NotNull TelephonyManager telephonyManager) {
        // Starts at 0 so a CDMA location keeps 0. GSM gives its LAC, while any other location
        // (null included) or missing permission gives -1.
        int lacId = 0;
        if (CApplication.getApp().getPermissionRepository().hasPermission(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)) {
            CellLocation location = telephonyManager.getCellLocation();
            if (location instanceof GsmCellLocation) {
                lacId = ((GsmCellLocation) location).getLac();
            } else if (!(location instanceof CdmaCellLocation)) {
                lacId = -1;
            }
        } else {
            lacId = -1;
        }
        return String.valueOf(lacId);
    }

    /**
     * Возвращает идентификаторы МКК и МНК оператора.
     */
    public static String getMccMnc(@Nullable TelephonyManager telephonyManager) {
        // Returns the operator code string from getNetworkOperator, or "" when no manager is
        // given.
        return telephonyManager == null ? "" : telephonyManager.getNetworkOperator();
    }

    /**
     * Возвращает IMSI номер
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @NonNull
    public static String getIMSI(@Nullable TelephonyManager telephonyManager) {
        String imsi = "";
        if (CApplication.getApp().getPermissionRepository().hasPermission(Manifest.permission.READ_PHONE_STATE)) {
            // getSubscriberId may return null, which the check below turns into "".
            imsi = telephonyManager == null ? "" : telephonyManager.getSubscriberId();
        }
        return imsi == null ? "" : imsi;
    }

    /**
     * Возвращает msisdn по-умолчанию
     */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    @NonNull
    public static String getDefaultMsisdn() {
        // Returns "" when the phone-state permission is denied or when the SIM reports no number.
        if (CApplication.getApp().getPermissionRepository().isPermissionDenied(Manifest.permission.READ_PHONE_STATE)) {
            return "";
        }
        TelephonyManager telephonyManager = (TelephonyManager) CApplication.getApp().
                getSystemService(Context.TELEPHONY_SERVICE);
        String mobileNumber = telephonyManager == null ? null : telephonyManager.getLine1Number();
        if (TextUtils.isEmpty(mobileNumber)) {
            return "";
        }
        // Keeps digits only, e.g. "+12 345-678" becomes "12345678", before
        // AppTools.correctMsisdPrefix rewrites the prefix.
        mobileNumber = mobileNumber.replaceAll("[^\\d]", "");
        mobileNumber = AppTools.correctMsisdPrefix(mobileNumber);
        // A number without a leading 0 gets one prepended.
        if (!mobileNumber.startsWith("0")) {
            mobileNumber = "0" + mobileNumber;
        }
        return mobileNumber;
    }

    /**
     * Upload File with parameters to server.
     * <p>
     * No callbacks.
     *
     * @param targetUrl url to upload file. Not null.
     * @return The server upload response
     * @throws ServerException if the upload failed. Could be with HTTP error or response body incorrect
     * @throws IOException     if could't upload file
     */
    public static FileUploadResponse uploadFile(String targetUrl, List<Pair<String, String>> parameters,
                                                @Nullable File file) throws IOException {
        DataOutputStream dataOutputStream = null;
        // Created before the try, so if preparing the connection throws there is nothing to
        // disconnect.
        HttpURLConnection connection = prepareConnection(targetUrl);
        try {
            // open output stream
            Log.d(LOG_TAG, "uploadFile(): Connection prepared.");
            // Opening the output stream connects, and each later write goes straight into the
            // request body.
            dataOutputStream = new DataOutputStream(connection.getOutputStream());
            // write parameters and file data to stream
            addParameters(dataOutputStream, parameters);
            Log.d(LOG_TAG, "uploadFile(): Parameters added.");
            addFile(dataOutputStream, file);
            Log.d(LOG_TAG, "uploadFile(): File added.");
            // send multipart form data necesssary after file data...
            dataOutputStream.writeBytes(HYPHENS + BOUNDARY + HYPHENS + CRLF);
            // close streams
            dataOutputStream.flush();
            dataOutputStream.close();
            // Cleared after the explicit close, so the close in the finally block applies only
            // when an earlier step threw.
            dataOutputStream = null;

            // getResponseCode waits until the request is sent and the status line is read, bounded
            // by TIMEOUT_READ.
            Log.d(LOG_TAG, "uploadFile(): success uploaded. Response: " + connection.getResponseCode());
            // parse response
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                // Any status other than 200, including other 2xx codes, becomes a ServerException
                // carrying the code as text and the reason phrase.
                throw new ServerException(String.valueOf(connection.getResponseCode()),
                        connection.getResponseMessage());
            }
            FileUploadResponse response = ResponseBodyConverter.convert(connection.getInputStream(),
                    FileUploadResponse.class);
            Log.d(LOG_TAG, "uploadFile(): response parsed. " + response.toString());
            return response;
        } finally {
            StreamUtils.close(dataOutputStream);
            // Runs on every exit path, including after any exception above.
            connection.disconnect();
        }
    }

    private static HttpURLConnection prepareConnection(String targetUrl) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(targetUrl).openConnection();
        // allow Outputs
        connection.setUseCaches(false);
        connection.setDoOutput(true);
        connection.setConnectTimeout(TIMEOUT_CONNECTION);
        connection.setReadTimeout(TIMEOUT_READ);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("Connection", "Keep-Alive");
        connection.setRequestProperty("Cache-Control", "no-cache");
        // This boundary must equal the one written between parts, which is why both come from the
        // same BOUNDARY constant.
        connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
        return connection;
    }

    /**
     * Each pair becomes one part: a delimiter line, a Content-Disposition header naming the pair's
     * first value, a blank line, then the value. For example ("id","7") writes the delimiter, the
     * header with name "id", an empty line, and 7 followed by CRLF.
     */
    private static void addParameters(DataOutputStream dataOutputStream, List<Pair<String, String>> parameters) throws IOException {
        for (Pair<String, String> part : parameters) {
            dataOutputStream.writeBytes(HYPHENS + BOUNDARY + CRLF);
            // Header and value are written as UTF-8 bytes, because writeBytes keeps only the low
            // byte of each char and is used here only for ASCII delimiters.
            dataOutputStream.write((String.format(HEADER, part.first) + CRLF).getBytes("UTF-8"));
            dataOutputStream.writeBytes(CRLF);
            dataOutputStream.write((part.second + CRLF).getBytes("UTF-8"));
        }
    }

    @SuppressWarnings("ConstantConditions")
    private static void addFile(DataOutputStream dataOutputStream, File file) throws IOException {
        // A null, missing, unreadable or non-regular file aborts the upload before its part
        // starts, though the parameter parts are already written.
        if (file == null || !file.exists() || !file.canRead() || !file.isFile()) {
            throw new IOException("Incorrect file.");
        }
        if (file.length() >= MAX_FILE_SIZE) {
            throw new IOException("Could not be uploaded files with size more than " + MAX_FILE_SIZE);
        }
        dataOutputStream.writeBytes(HYPHENS + BOUNDARY + CRLF);
        // The field name is always file1 and the content type always image/png, whatever the file
        // holds.
        dataOutputStream.writeBytes(String.format(HEADER_FILENAME, "file1", file.getName()) + CRLF);
        dataOutputStream.writeBytes(String.format(CONTENT_TYPE, "image/png") + CRLF);
        dataOutputStream.writeBytes(CRLF);
        FileInputStream fileInputStream = null;
        try {
            // read file and write it into form...
            fileInputStream = new FileInputStream(file);
            StreamUtils.copy(fileInputStream, dataOutputStream, null);
        } finally {
            StreamUtils.close(fileInputStream);
        }
        // CRLF ends the file bytes so the next delimiter starts on its own line.
        dataOutputStream.writeBytes(CRLF);
    }

    /**
     * Returns {@code true}, if the {@code context} includes Telkomsel mobile operator.
     *
     * @param context Context of the app. Not null.
     * @return {@code true}, if the {@code context} includes Telkomsel mobile operator.
     */
    public static boolean isTelkomselOperator(@NotNull Context context) {
        // Assumes the application context is a CApplication; any other type throws
        // ClassCastException.
        CApplication app = (CApplication) context.getApplicationContext();
        Operator operator = app.getOperator();
        // False when no operator is known; otherwise both the MCC and the first MNC constant must
        // match.
        return operator != null
                && INDONESIA_MCC.equals(operator.getMcc())
                && TELKOMSEL_MNC.equals(operator.getMnc());
    }

    /**
     * Returns {@code true}, if the {@code context} includes XL mobile operator.
     *
     * @param context Context of the app. Not null.
     * @return {@code true}, if the {@code context} includes XL mobile operator.
     */
    public static boolean isXLOperator(@NotNull Context context) {
        CApplication app = (CApplication) context.getApplicationContext();
        Operator operator = app.getOperator();
        // Same check as above, but against the second MNC constant.
        return operator != null
                && INDONESIA_MCC.equals(operator.getMcc())
                && XL_MNC.equals(operator.getMnc());
    }
}
