package com.ralrirex.app_advertise.AddUtils_1.preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The language the user chose in the home menu; "" until one is stored.
 */
public class AppPrefs {
    private SharedPreferences preferences;

    public AppPrefs(Context context) {
        preferences = context.getSharedPreferences("app_advertise_prefs", Context.MODE_PRIVATE);
    }

    public String getLanguage() {
        return preferences.getString("language", "");
    }

    public void setLanguage(String language) {
        preferences.edit().putString("language", language).apply();
    }
}
