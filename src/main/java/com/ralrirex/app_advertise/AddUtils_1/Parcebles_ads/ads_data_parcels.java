package com.ralrirex.app_advertise.AddUtils_1.Parcebles_ads;

/**
 * The splash keeps a field of this type; the loaded configuration itself lives in
 * PrefManager_data and AllDataList.
 */
public class ads_data_parcels {
}
