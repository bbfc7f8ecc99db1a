/*
 * Stand-in for the outside sign-in SDK's account manager (com.baidu.sapi2.SapiAccountManager).
 * The session lives as JSON in the app's preferences file "sapi_account", so it outlasts a restart
 * as a real sign-in would; init(Context) binds it to the app.
 */
package com.baidu.sapi2;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.format.DateFormat;

import com.google.gson.Gson;

public class SapiAccountManager {

    private static final SapiAccountManager INSTANCE = new SapiAccountManager();

    Context context;
    private final SapiAccountService accountService = new SapiAccountService();

    public static SapiAccountManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        this.context = context.getApplicationContext();
    }

    private SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences("sapi_account", Context.MODE_PRIVATE);
    }

    /** The signed-in account, or null when signed out. */
    public SapiAccount getSession() {
        String json = prefs() == null ? null : prefs().getString("session", null);
        return json == null ? null : new Gson().fromJson(json, SapiAccount.class);
    }

    /** One field of the session by its name ("bduss", "uid", ...), or null when signed out. */
    public String getSession(String key) {
        SapiAccount account = getSession();
        try {
            return account == null ? null : (String) SapiAccount.class.getField(key).get(account);
        } catch (Exception e) {
            return null;
        }
    }

    /** Stores the session; null signs out. */
    public void setSession(SapiAccount account) {
        prefs().edit().putString("session", account == null ? null : new Gson().toJson(account)).commit();
    }

    public void logout() {
        setSession(null);
    }

    public SapiAccountService getAccountService() {
        return accountService;
    }

    /** Adds a timestamped operation record to the account (the caller stores it). */
    static void record(SapiAccount account, String what) {
        account.records.add(DateFormat.format("yyyy-MM-dd HH:mm:ss", System.currentTimeMillis()) + " " + what);
    }
}
