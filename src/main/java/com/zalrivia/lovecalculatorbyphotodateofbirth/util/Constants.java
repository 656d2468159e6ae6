/*
 * Holds shared values as public static, non-final fields: four font asset paths, a store page
 * address, intent extra keys and a User slot. Any class can read or reassign these, and a change
 * made at run time is seen across the whole process.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth.util;

import com.zalrivia.lovecalculatorbyphotodateofbirth.model.User;

public class Constants {
    public static int DEFAULT_PER = 65;
    public static String FONT_HEADER = "fonts/BonnardFLF.ttf";
    public static String FONT_HEADER_CALCULATE = "fonts/Austie_Solid.ttf";
    public static String FONT_RESULT = "fonts/RadioLand.ttf";
    public static String FONT_INPUT = "fonts/LOVERBOY.TTF";
    public static String APP_URL = "https://play.google.com/store/apps/details?id=com.example.lovecalculator";


    public static String SMS = "";

    public static String INTENT_SMS = "sms";
    public static User INTENT_RESULT;
    public static String INTENT_IMAGE = "image_path";
    public static String INTENT_RESULTS = "result";
}
