package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * One entry of a waterfall slot. view_id and apps name the house ad of a custom entry and the app
 * it advertises; other entries carry "0".
 */
public class type_p {
    private adv_data advertise_ob;
    private String view_id;
    private String apps;

    public type_p(adv_data advertise_ob, String view_id, String apps) {
        this.advertise_ob = advertise_ob;
        this.view_id = view_id;
        this.apps = apps;
    }

    public adv_data getAdvertise_ob() {
        return advertise_ob;
    }

    public String getView_id() {
        return view_id;
    }

    public String getApps() {
        return apps;
    }
}
