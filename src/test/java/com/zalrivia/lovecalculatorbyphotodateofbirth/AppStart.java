package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ralrirex.app_advertise.AddUtils_1.AllDataList;
import com.ralrirex.app_advertise.AddUtils_1.preferences.PrefManager_data;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: launches WindowSplash as the launcher would, follows the screens it
 * opens until one stays, and prints that screen with its visible texts and the ad configuration
 * in use. Run with -Dtest=AppStart (not a test of its own).
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity screen = Robolectric.buildActivity(WindowSplash.class, launch).setup().get();
        while (screen.isFinishing()) {
            screen = AppDriver.open(AppDriver.nextStarted());
        }
        AppDriver.settle();
        System.out.println("== screen: " + screen.getClass().getSimpleName());
        print(screen.getWindow().getDecorView());
        PrefManager_data data = new PrefManager_data(screen);
        System.out.println("== ad configuration: app id \"" + data.getApp_id() + "\", "
                + AllDataList.list_intertial_ads.size() + " interstitial slots, "
                + AllDataList.list_medium_rectangle_ads.size() + " native slots, back counter " + data.getBack_Counter());
    }

    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
