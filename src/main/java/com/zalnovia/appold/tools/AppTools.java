package com.zalnovia.appold.tools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Small helpers of the screens: phone numbers, e-mail check, keyboard, contacts, accessibility.
 */
public final class AppTools {
    private AppTools() {
    }

    /** A number in international form (62..., +62...) turned into the local form (0...). */
    public static String correctMsisdPrefix(String msisdn) {
        if (msisdn == null) {
            return "";
        }
        String number = msisdn.trim();
        if (number.startsWith("+")) {
            number = number.substring(1);
        }
        if (number.startsWith("62")) {
            number = "0" + number.substring(2);
        }
        return number;
    }

    /** The phone number of this device's SIM, or "" when it can't be read. */
    public static String getUserMsisdn() {
        return NetworkTools.getDefaultMsisdn();
    }

    public static boolean checkEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static void hideKeyboard(Activity activity) {
        View focus = activity == null ? null : activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** Opens the phone book; the picked contact comes back to the fragment's onActivityResult. */
    public static void pickContact(Fragment fragment, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The phone number of the contact picked through {@link #pickContact}, or "". */
    public static String getPickedContact(Context context, Intent data) {
        Uri uri = data == null ? null : data.getData();
        if (uri == null) {
            return "";
        }
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return correctMsisdPrefix(cursor.getString(0).replaceAll("[^\\d+]", ""));
            }
        }
        return "";
    }

    public static boolean isAccessibilityEnabled(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(),
                Settings.Secure.ACCESSIBILITY_ENABLED, 0) == 1;
    }

    public static Intent makeAccessibilitySettingsIntent() {
        return new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS);
    }
}
