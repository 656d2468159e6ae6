// Stand-in for AppMetrica: writes each event and error, with its API key, to the Android log.
package com.yandex.metrica;

import android.content.Context;
import android.util.Log;

public final class YandexMetrica {
    private static final String TAG = "AppMetrica";

    private YandexMetrica() {
    }

    public static void reportEvent(String eventName) {
        Log.i(TAG, "event: " + eventName);
    }

    public static void reportError(String message, String error) {
        Log.e(TAG, "error " + message + ": " + error);
    }

    public static IReporter getReporter(Context context, String apiKey) {
        return eventName -> Log.i(TAG, "[" + apiKey + "] event: " + eventName);
    }
}
