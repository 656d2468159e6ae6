/*
 * Lists the SMS texts from the sms string-array resource, shuffled, in a RecyclerView. init fills
 * mListSms before onCreate builds the ListRecyclerView, so the adapter gets the loaded list. Back
 * navigation reports an AppMetrica event and finishes only from the ad listener's dismiss
 * callback.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.content.Context;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Collections;

public class WindowSMS extends AppCompatActivity {

    private Context mContext;
    private ArrayList<String> mListSms;
    private ArrayAdapter<String> mAdapter;
    ListRecyclerView listRecyclerView;
    RecyclerView listSms;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);
        mContext = this;
        // Has to run before the adapter is built below, since it creates and fills mListSms.
        init();

        // Static context the ad class uses; onResume sets it again.
        IntertialAds.newContext = this;

        listSms = findViewById(R.id.listSms);
        listRecyclerView=new ListRecyclerView(this, mListSms);
        listSms.setLayoutManager(new LinearLayoutManager(this));
        listSms.setAdapter(listRecyclerView);


    }

    /**
     * Init variables.
     */
    private void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        mListSms = new ArrayList<>();
        loadSMS();

    }

    private void loadSMS() {
        // Local array shadowing the listSms field name; each entry is copied in resource order.
        String[] listSms = getResources().getStringArray(R.array.sms);
        for (int i = 0; i < listSms.length; i++) {
            String sms = listSms[i];
            mListSms.add(sms);

        }
        // Shuffles on every onCreate, so the order changes each time the screen is created.
        Collections.shuffle(mListSms);
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow is handled as a back press, then falls through to the super call.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }



    @Override
    protected void onResume() {
        super.onResume();
        IntertialAds.newContext = this;
    }

    @Override
    public void onBackPressed() {

        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent("Back To WindowCalculate From " + getClass().getSimpleName());
        // finish runs only inside the listener's dismiss callback.
        IntertialAds.BackAdShowQue(0, this, "", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                finish();
            }
        });
    }


    /**
     * Has an empty body, so any click routed here does nothing.
     */
    public void onClick(View v) {

    }
}
