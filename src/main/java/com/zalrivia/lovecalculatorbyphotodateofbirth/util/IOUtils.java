package com.zalrivia.lovecalculatorbyphotodateofbirth.util;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zalrivia.lovecalculatorbyphotodateofbirth.R;
import com.safedk.android.utils.Logger;

public class IOUtils {

    // The handler the process had before any screen set its own. Each screen's handler reports a
    // crash, then hands it on to this one, so the process still ends as it would without them.
    // Each screen reads it before setting its own, so it never holds a screen's handler.
    public static Thread.UncaughtExceptionHandler systemHandler = Thread.getDefaultUncaughtExceptionHandler();

    /**
     * Sums the char codes of both names and keeps the last two digits. Sums below 50 go through
     * adjust, so results run from 50 to 99, and the order of the names does not matter. For
     * example, "A" and "B" give 65+66=131, then 31, then 81 after adjust. Two empty names give 0,
     * then 50. A null name throws.
     */
    public static int calculate(String one, String two) {

        //Convert String to Char array
        char[] first = one.toCharArray();
        char[] second = two.toCharArray();

        int count = 0;
        for (int i = 0; i < one.length(); i++) {
            //char = key ==>> ascii = value
            count = count + first[i];
        }
        for (int i = 0; i < two.length(); i++) {
            // the ascii value of char x
            count = count + second[i];
        }
        // x % per = result;
        int per = 100;
        int result = count % per;

        Log.d("test", "%=" + result);

        //if result(%) >= 50 , leave the percentage as it is, move on.
        if(result < 50){
            // else, try add something on the number to have a bigger number.
            result = adjust(result);
        }
        return  result;
    }

    static int  adjust(int p){
        Log.d("test", "adjust original result:" + p);
        // Values below 10 are scaled up into the 50s and 70s
        if(p<10) {
            // For example, 0 gives 50 and 9 gives 77.
            p = p*3 + 50;
        } else {
        	//p(10~50) --> 60 to 100  , if possible.
        	//49 = 49+50 =99 ---> change to 70 then
            p = p + 50;
            // Inputs 41 to 49 reach 91 to 99 and all become 70. For example, 42 gives 92, then 70.
            if(p>90)p=70;
        }
        return p;
    }

    /**
     * Shows a short toast using the custom toast layout, centered vertically.
     */
    public static void showToast(Context context, String message) {
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View customView = inflater.inflate(R.layout.toast, null);
        TextView text = customView.findViewById(R.id.txtToast);
        text.setText(message);

        Toast toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setView(customView);
        toast.show();
    }


    public static void appShare(Context context) {

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        String appName = "Check out *#LOVE CALCULATOR* Android App. \n ";
        String instruction = "Love Calculator app is for calculating love compatibility based on an ancient numerical algorithm.\n";
        String feature = "*Features*\nLove quotes/SMS\nDaily quotes/SMS\nHistory\nPredefined\nShare \n\n ";
        String url = "Visit: "+ Constants.APP_URL;
        String subject = appName+instruction+feature+url;

        shareIntent.putExtra(Intent.EXTRA_TEXT,subject);
        // The chooser is titled with the app_name string, and the link comes from
        // Constants.APP_URL.
        startActivityLogged(context, Intent.createChooser(shareIntent,context.getString(R.string.app_name)));
    }




        public static void share(Context context, String msg){


            Intent sharingIntent = new Intent(Intent.ACTION_SEND);
            sharingIntent.setType("text/plain");
            sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "LOVE CALCULATOR");
            // The link is built from the running package name, so it follows the installed app's
            // id. The leading space separates it from the signature text.
            String url = " http://play.google.com/store/apps/details?id=" + context.getPackageName();
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg + " \n-via *#LOVE CALCULATOR* "+url);

            startActivityLogged(context, Intent.createChooser(sharingIntent, "Share"));


        }


    /**
     * The ranges are open, so 10, 30, 50, 60, 70 and 80 match no branch and return "lovely!", as
     * 90 and above do. Negative values return "Ohh!".
     */
    public static String getSigleLineComment(int i) {

            if (i < 10) {
                return "Ohh!";
            } else if (i > 10 && i < 30) {
                return "fascinating!";
            } else if (i > 30 && i < 50) {
                return "attractive!";
            } else if (i > 50 && i < 60) {
                return "Charming!";
            } else if (i > 60 && i < 70) {
                return "Delightful!";
            } else if (i > 70 && i < 80) {
                return "Magnificent!";
            } else if (i > 80 && i < 90) {
                return  "Marvelous!";
            } else {
                return "lovely!";

            }
        }

    // Logs the call, then starts the activity unless the intent is null
    public static void startActivityLogged(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

}
