package com.ralrirex.app_advertise.AddUtils_1;

import com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads.adver_p;

import java.util.ArrayList;
import java.util.List;

/**
 * The waterfalls LaunchSplash loads from the panel, one list of slots per ad format, and the
 * shared position of each format's walk. The lists stay empty until a configuration is loaded.
 */
public class AllDataList {
    public static int inter_ad_counter = 0;
    public static int banner_ad_counter = 0;
    public static int medium_rectangle_ad_counter = 0;
    public static int reward_ad_counter = 0;

    public static List<adver_p> list_intertial_ads = new ArrayList<>();
    public static List<adver_p> list_Banner_ads = new ArrayList<>();
    public static List<adver_p> list_medium_rectangle_ads = new ArrayList<>();
    public static List<adver_p> list_reward_video_ads = new ArrayList<>();
}
