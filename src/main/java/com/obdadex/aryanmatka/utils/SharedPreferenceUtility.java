/*
 * A single instance that looks up the "aryan_games" preferences file on every call instead of
 * holding it, so it can be created before MyApplication.onCreate sets the context. Saves use
 * apply, which returns at once and writes to disk in the background; reads through the same object
 * see the new value straight away.
 */
package com.obdadex.aryanmatka.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's saved values (login, user, wallet, chosen market), in one preferences file.
 */
public class SharedPreferenceUtility {

    private static final SharedPreferenceUtility instance = new SharedPreferenceUtility();

    public static SharedPreferenceUtility getInstance() {
        return instance;
    }

    private SharedPreferences preferences() {
        return MyApplication.getInstance().getSharedPreferences("aryan_games", Context.MODE_PRIVATE);
    }

    public String get(String key, String defaultValue) {
        return preferences().getString(key, defaultValue);
    }

    public boolean get(String key, boolean defaultValue) {
        return preferences().getBoolean(key, defaultValue);
    }

    public void save(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public void save(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
