/*
 * Wraps one private SharedPreferences file with a getter and setter per key, covering login state,
 * balance, account profile, payment settings and notification choice. Every instance opens the
 * same file, and register() lets a listener hear each change. Setters use apply(), which updates
 * the in-memory values at once and writes to disk in the background, so a read right after a set
 * sees the new value. Missing keys fall back to fixed defaults: false, 0 or "", except for the
 * notification type.
 */
package com.zalnovia.appold.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's session and account data, kept in the app's SharedPreferences.
 */
public class PreferenceSettings {
    /**
     * Renaming this file would leave all stored values behind, and every getter would return its
     * default.
     */
    private static final String FILE_NAME = "settings";

    private final SharedPreferences preferences;

    public PreferenceSettings(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Makes a new wrapper on each call; this is cheap because the platform caches
     * SharedPreferences per file name, so all wrappers share one store.
     */
    public static PreferenceSettings from(Context context) {
        return new PreferenceSettings(context);
    }

    /**
     * SharedPreferences holds the listener weakly, so the caller must keep its own reference or
     * the listener may stop being called.
     */
    public void register(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    /**
     * Defaults to false, so a fresh install or cleared data counts as logged out.
     */
    public boolean isLoggedIn() {
        return preferences.getBoolean("logged_in", false);
    }

    public void setLoggedIn(boolean loggedIn) {
        preferences.edit().putBoolean("logged_in", loggedIn).apply();
    }

    /**
     * Kept as an int, so the largest balance it holds is Integer.MAX_VALUE; 0 comes back both when
     * unset and when the balance really is zero.
     */
    public int getBalance() {
        return preferences.getInt("balance", 0);
    }

    public void setBalance(int balance) {
        preferences.edit().putInt("balance", balance).apply();
    }

    public boolean isHasPhone() {
        return preferences.getBoolean("has_phone", false);
    }

    public void setHasPhone(boolean hasPhone) {
        preferences.edit().putBoolean("has_phone", hasPhone).apply();
    }

    /**
     * 0 when never stored, which is earlier than any real timestamp.
     */
    public long getLastUpdateTime() {
        return preferences.getLong("last_update_time", 0);
    }

    public void setLastUpdateTime(long time) {
        preferences.edit().putLong("last_update_time", time).apply();
    }

    /**
     * 0 when unset, so there is no minimum until one is stored.
     */
    public int getMinCreditCardAmount() {
        return preferences.getInt("min_credit_card_amount", 0);
    }

    public void setMinCreditCardAmount(int amount) {
        preferences.edit().putInt("min_credit_card_amount", amount).apply();
    }

    /**
     * The flag survives restarts, so an IxviLin payment marked as processing stays marked until
     * setIxviLinProcessing(false) is called.
     */
    public boolean isIxviLinProcessing() {
        return preferences.getBoolean("ixvilin_processing", false);
    }

    public void setIxviLinProcessing(boolean processing) {
        preferences.edit().putBoolean("ixvilin_processing", processing).apply();
    }

    /** Whether a config from the server was ever saved. */
    public boolean isConfigSaved() {
        // Stays false until setConfigSaved(true), which tells defaults apart from saved server
        // values.
        return preferences.getBoolean("config_saved", false);
    }

    public void setConfigSaved(boolean saved) {
        preferences.edit().putBoolean("config_saved", saved).apply();
    }

    /**
     * Stays false until setManualShown(true) is stored, so the manual counts as unseen on a fresh
     * install.
     */
    public boolean isManualShown() {
        return preferences.getBoolean("manual_shown", false);
    }

    public void setManualShown(boolean shown) {
        preferences.edit().putBoolean("manual_shown", shown).apply();
    }

    public String getAdUrl() {
        return preferences.getString("ad_url", "");
    }

    public void setAdUrl(String value) {
        preferences.edit().putString("ad_url", value).apply();
    }

    public String getLogin() {
        return preferences.getString("login", "");
    }

    public void setLogin(String value) {
        preferences.edit().putString("login", value).apply();
    }

    public String getPassword() {
        return preferences.getString("password", "");
    }

    public void setPassword(String value) {
        preferences.edit().putString("password", value).apply();
    }

    /**
     * PayPalUtils also reads this as the rs_id parameter of the checkout URL; "" when never
     * stored.
     */
    public String getRsId() {
        return preferences.getString("rs_id", "");
    }

    public void setRsId(String value) {
        preferences.edit().putString("rs_id", value).apply();
    }

    public String getDescription() {
        return preferences.getString("description", "");
    }

    public void setDescription(String value) {
        preferences.edit().putString("description", value).apply();
    }

    public String getContact() {
        return preferences.getString("contact", "");
    }

    public void setContact(String value) {
        preferences.edit().putString("contact", value).apply();
    }

    public String getEmail() {
        return preferences.getString("email", "");
    }

    public void setEmail(String value) {
        preferences.edit().putString("email", value).apply();
    }

    public String getProfilePic() {
        return preferences.getString("profile_pic", "");
    }

    public void setProfilePic(String value) {
        preferences.edit().putString("profile_pic", value).apply();
    }

    public String getDeposit() {
        return preferences.getString("deposit", "");
    }

    public void setDeposit(String value) {
        preferences.edit().putString("deposit", value).apply();
    }

    public String getAr() {
        return preferences.getString("ar", "");
    }

    public void setAr(String value) {
        preferences.edit().putString("ar", value).apply();
    }

    public String getStatus() {
        return preferences.getString("status", "");
    }

    public void setStatus(String value) {
        preferences.edit().putString("status", value).apply();
    }

    public String getPriceId() {
        return preferences.getString("price_id", "");
    }

    public void setPriceId(String value) {
        preferences.edit().putString("price_id", value).apply();
    }

    public String getLevel() {
        return preferences.getString("level", "");
    }

    public void setLevel(String value) {
        preferences.edit().putString("level", value).apply();
    }

    public void setVirtualAccountBCA(String value) {
        preferences.edit().putString("virtual_accountbca", value).apply();
    }

    public void setVirtualAccountPermata(String value) {
        preferences.edit().putString("virtual_account_permata", value).apply();
    }

    public void setVirtualAccountMandiri(String value) {
        preferences.edit().putString("virtual_account_mandiri", value).apply();
    }

    public void setVirtualAccountNiaga(String value) {
        preferences.edit().putString("virtual_account_niaga", value).apply();
    }

    /**
     * Cash back is kept as text like the other profile strings; "" when not stored.
     */
    public String getCashBack() {
        return preferences.getString("cash_back", "");
    }

    public void setCashBack(String value) {
        preferences.edit().putString("cash_back", value).apply();
    }

    public void setUserKodeuniq(String value) {
        preferences.edit().putString("user_kodeuniq", value).apply();
    }

    public String getBankInfo() {
        return preferences.getString("bank_info", "");
    }

    public void setBankInfo(String value) {
        preferences.edit().putString("bank_info", value).apply();
    }

    /**
     * PayPalUtils reads this as the product parameter of the checkout URL.
     */
    public String getPayPalProduct() {
        return preferences.getString("pay_pal_product", "");
    }

    public void setPayPalProduct(String value) {
        preferences.edit().putString("pay_pal_product", value).apply();
    }

    public String getPromoText() {
        return preferences.getString("promo_text", "");
    }

    public void setPromoText(String value) {
        preferences.edit().putString("promo_text", value).apply();
    }

    /**
     * The three IxviLin values are separate string keys, and each is "" when unset.
     */
    public String getIxviLinAPIKey() {
        return preferences.getString("ixvi_linapi_key", "");
    }

    public void setIxviLinAPIKey(String value) {
        preferences.edit().putString("ixvi_linapi_key", value).apply();
    }

    public String getIxviLinMID() {
        return preferences.getString("ixvi_linmid", "");
    }

    public void setIxviLinMID(String value) {
        preferences.edit().putString("ixvi_linmid", value).apply();
    }

    public String getIxviLinClientKey() {
        return preferences.getString("ixvi_lin_client_key", "");
    }

    public void setIxviLinClientKey(String value) {
        preferences.edit().putString("ixvi_lin_client_key", value).apply();
    }

    /**
     * Unlike every other string here, the default is "sound_vibration" instead of "", so an unset
     * choice means both sound and vibration.
     */
    public String getNotificationType() {
        return preferences.getString("notification_type", "sound_vibration");
    }

    /**
     * Any string is stored as given, with no check that it is a value readers expect.
     */
    public void setNotificationType(String value) {
        preferences.edit().putString("notification_type", value).apply();
    }
}
