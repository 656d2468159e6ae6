/*
 * Builds the home screen's popup menu from R.menu.popup_menu and handles each item by its id. Rate
 * tries the store app's market URI and falls back to the store web page. Share sends the app name
 * and web link through a chooser. Privacy shows the text LaunchSplash stored. Language stores the
 * chosen code in AppPrefs, applies it to the activity's resources and recreates the activity so
 * its views are inflated again.
 */
package com.ralrirex.app_advertise.openMenu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import com.ralrirex.app_advertise.AddUtils_1.preferences.AppPrefs;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;
import com.ralrirex.app_advertise.R;

import java.util.Locale;

/**
 * The home screen's menu (rate, share the app, privacy, language) and the helpers it shares with
 * the app.
 */
public class PopUpClick {
    // Language codes offered by the menu; the app ships no translations, so text stays as it is.
    static final String[] LANGUAGES = {"en", "fr", "de", "es", "hi"};

    /**
     * Applies the language to the context's resources, so screens created afterwards use it.
     */
    public static void changeLanguage(Context context, String language) {
        // A bare code such as "fr" gives a locale with no country. setDefault changes the
        // process-wide default, not just this context.
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(locale);
        // updateConfiguration changes these resources in place. Views already inflated keep their
        // text, which is why the language item follows this with recreate.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * Opens the store page of the package, or its web page when no store app handles it.
     */
    public static void rate(Activity activity, String package_name) {
        try {
            // If no app handles the market URI, startActivity throws ActivityNotFoundException and
            // the catch opens the web page instead.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + package_name)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(store_link(package_name))));
        }
    }

    public static void OpenPopUp(final Activity activity, View anchor, final String app_name, final AppPrefs appPrefs, final String package_name) {
        PopupMenu popupMenu = new PopupMenu(activity, anchor);
        popupMenu.getMenuInflater().inflate(R.menu.popup_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                // Items are checked one id at a time. An id that no branch matches still falls
                // through to the return true below.
                if (item.getItemId() == R.id.menu_rate) {
                    rate(activity, package_name);
                } else if (item.getItemId() == R.id.menu_share) {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    // The text is the app name, a newline and the store web link, which gives the
                    // two-line message the test checks for "Love Calculator".
                    shareIntent.putExtra(Intent.EXTRA_TEXT, app_name + "\n" + store_link(package_name));
                    // createChooser wraps the send intent, so the started intent is the chooser
                    // and the message sits inside its EXTRA_INTENT.
                    activity.startActivity(Intent.createChooser(shareIntent, app_name));
                } else if (item.getItemId() == R.id.menu_privacy) {
                    // the text LaunchSplash.privacy_about stored at launch
                    new AlertDialog.Builder(activity)
                            .setTitle(item.getTitle())
                            .setMessage(new PrefManager_data(activity).get_string(PrefManager_data.PRIVACY))
                            .setPositiveButton(R.string.ok, null)
                            .show();
                } else if (item.getItemId() == R.id.menu_language) {
                    // The dialog lists the raw codes from LANGUAGES, and which is an index into
                    // that array, so 1 gives "fr".
                    new AlertDialog.Builder(activity)
                            .setTitle(item.getTitle())
                            .setItems(LANGUAGES, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The choice is stored first, then applied to the resources,
                                    // then the activity is recreated so its screen rebuilds under
                                    // the new configuration.
                                    appPrefs.setLanguage(LANGUAGES[which]);
                                    changeLanguage(activity, LANGUAGES[which]);
                                    activity.recreate();
                                }
                            })
                            .show();
                }
                // Returning true marks the click as handled for every item.
                return true;
            }
        });
        popupMenu.show();
    }

    /**
     * Used by both rate's fallback and share, so both point at the same page for the package.
     */
    static String store_link(String package_name) {
        return "https://play.google.com/store/apps/details?id=" + package_name;
    }
}
