/*
 * Shows the saved name pairs from the database in a vertical list and lets the user go on to add a
 * new pair. onCreate opens a UserDAO through init, reads every stored pair with getAllNotes, and
 * hands that list to a ListRecyclerView_ScreenPredefind adapter on the RecyclerView; onDestroy
 * closes the same DAO. Going to WindowAddNewPair and leaving with Back both happen inside an
 * IntertialAds listener callback, and this screen finishes itself in both cases.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivia.lovecalculatorbyphotodateofbirth.Db.UserDAO;
import com.zalrivia.lovecalculatorbyphotodateofbirth.model.User;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.AdapterPredefined;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.yandex.metrica.YandexMetrica;

import java.sql.SQLException;
import java.util.ArrayList;

public class ScreenPredefined extends AppCompatActivity {
    RecyclerView listPredefined;
    ListRecyclerView_ScreenPredefind listRecyclerView;
    private Context mContext;
    private ListView mListView;
    public UserDAO mUserDAO;
    private ArrayList<User> mListUsers;
    private AdapterPredefined mAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_predefined);

        mContext = this;
        // init has to run before the query below, because it is what creates and opens mUserDAO.
        init();

        mListUsers = new ArrayList<>();
        // The adapter gets the list returned here, so it shows the rows as they were at creation
        // time.
        mListUsers = mUserDAO.getAllNotes();


        // IntertialAds.newContext is a static field, so it is set again in onResume to point at
        // this screen whenever it comes back to the front.
        IntertialAds.newContext=this;
        listPredefined = findViewById(R.id.listPredefined);
        listRecyclerView=new ListRecyclerView_ScreenPredefind(mContext,mListUsers);
        // A RecyclerView lays out no rows without a layout manager, so one is set before the
        // adapter is attached.
        listPredefined.setLayoutManager(new LinearLayoutManager(mContext));
        listPredefined.setAdapter(listRecyclerView);
        listRecyclerView.notifyDataSetChanged();
    }

    private void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        try {
            mUserDAO = new UserDAO(mContext);
            mUserDAO.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.pre_define, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The add action starts WindowAddNewPair only inside the ad listener callback, and this
        // screen is finished right after starting it.
        if (item.getItemId() == R.id.action_add) {

            IntertialAds.AdShowQue(0, ScreenPredefined.this, "", new IntertialAds.OnAdsListener() {
                @Override
                public void onAddDismissListener() {
                    startActivity(new Intent(ScreenPredefined.this, WindowAddNewPair.class));
                    ScreenPredefined.this.finish();
                }
            });

        } else if (item.getItemId() == android.R.id.home) {
            // The Up arrow takes the same path as the Back key, including its analytics event and
            // ad.
            onBackPressed();
        }

        // Both branches still fall through to the superclass, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mUserDAO.close();
    }


    @Override
    protected void onResume() {
        super.onResume();
        IntertialAds.newContext=this;

        // This redraws rows from the list already held and does not query the database again; new
        // rows appear only after getAllNotes runs in a fresh onCreate.
        listRecyclerView.notifyDataSetChanged();
    }
/**
 * Sends an analytics event naming this class. It does not call super.onBackPressed, so the screen
 * closes only when the ad listener callback finishes it.
 */
public void onBackPressed() {
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent("Back To WindowCalculate From " + getClass().getSimpleName());

        IntertialAds.BackAdShowQue(0, ScreenPredefined.this, "", new IntertialAds.OnAdsListener() {
        @Override
        public void onAddDismissListener() {
            ScreenPredefined.this.finish();
        }
    });
}
}
