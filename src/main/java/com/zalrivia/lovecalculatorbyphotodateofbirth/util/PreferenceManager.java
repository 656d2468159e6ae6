/*
 * Wraps the app's private preferences file to store one flag, whether user history is tracked. The
 * editor is created once in the constructor and reused by every write.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
    private String TAG = "PreferanceManager";
    private SharedPreferences preferences;
    private SharedPreferences.Editor editor;
    private String mSharedPrefName = "LoveCalApp";
    private String mKeyTrackUserHisotry = "TrackUserHisotry";

    public PreferenceManager(Context context){
        preferences = context.getSharedPreferences(mSharedPrefName, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    public void setTrackHistory(boolean val){
        editor.putBoolean(mKeyTrackUserHisotry, val);
        // commit writes synchronously, so the value is stored before setTrackHistory returns.
        editor.commit();
    }

    public boolean getTrackHistory(){
        // If nothing has been stored, tracking defaults to on.
        return preferences.getBoolean(mKeyTrackUserHisotry, true);
    }
}
