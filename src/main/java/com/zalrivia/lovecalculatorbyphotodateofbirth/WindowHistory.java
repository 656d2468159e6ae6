/*
 * Shows saved History records newest first in a RecyclerView, or, when there are none, a scroll
 * view with a native ad. onCreate opens the HistoryDAO through init, loads and reverses every
 * record, and makes exactly one of the two views visible. The action bar's clear item asks for
 * confirmation, calls the DAO and rebuilds the screen through loadPredefinedUsers. The DAO stays
 * open from onCreate until onDestroy closes it. Back navigation reports an AppMetrica event and
 * finishes only from the ad listener's dismiss callback.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalrivia.lovecalculatorbyphotodateofbirth.Db.HistoryDAO;
import com.zalrivia.lovecalculatorbyphotodateofbirth.model.History;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.yandex.metrica.YandexMetrica;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;

public class WindowHistory extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Opened in init and closed in onDestroy; every read and delete on this screen goes through
     * it.
     */
    public HistoryDAO mHistoryDAO;
    /**
     * Records in the order shown, replaced on each reload.
     */
    private ArrayList<History> mListHistory;
    /**
     * Created only when there are records, so it stays null if the screen starts empty.
     */
    ListRecyclerView_History listRecyclerView;
    RecyclerView listHistory;
    RelativeLayout rl_native_ad;
    ImageView img_native;
    ScrollView scroll;

    CheckNetworkConnection connectionCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        mContext = this;
        mListHistory = new ArrayList<History>();

        // Has to run before getAllNotes below, because it creates and opens mHistoryDAO; a
        // SQLException from open is only printed.
        init();

        connectionCheck=new CheckNetworkConnection(this);

        // Static context the ad class uses; onResume sets it again so it points at the screen in
        // front.
        IntertialAds.newContext = this;

        listHistory = findViewById(R.id.listHistory);
        scroll = findViewById(R.id.scroll);
        mListHistory = mHistoryDAO.getAllNotes();
        // Reverses the order getAllNotes returned, so the last record in that order is shown
        // first.
        Collections.reverse(mListHistory);

        rl_native_ad = findViewById(R.id.rl_native_ad);
        img_native = findViewById(R.id.img_native);

        // Exactly one of scroll and listHistory ends up visible, and onResume uses that to tell
        // whether an adapter exists.
        if (mListHistory.size() > 0) {
            scroll.setVisibility(View.GONE);
            listHistory.setVisibility(View.VISIBLE);
            listRecyclerView = new ListRecyclerView_History(this, mListHistory);
            listHistory.setLayoutManager(new LinearLayoutManager(mContext));
            listHistory.setAdapter(listRecyclerView);

        } else {
            scroll.setVisibility(View.VISIBLE);
            listHistory.setVisibility(View.GONE);
            // A native ad is loaded only for the empty state.
            new NativeAds(this, img_native, rl_native_ad);

        }

    }

    /**
     * Init variables.
     */
    private void init() {
        // The up arrow arrives in onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        try {
            mHistoryDAO = new HistoryDAO(mContext);
            mHistoryDAO.open();

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.history, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returns true so the clear item is consumed; the delete itself runs only from the
        // dialog's positive button.
        if (item.getItemId() == R.id.action_clear) {
            AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
            builder.setTitle("Delete all");
            builder.setMessage("Are you sure want to delete all record?");
            builder.setPositiveButton("Delete", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Passes null to deleteNote, then reloads from the DAO, so whatever records
                    // remain are what the screen shows.
                    mHistoryDAO.deleteNote(null);
                    loadPredefinedUsers();

                }
            });
            builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.show();
            return true;
        } else if (item.getItemId() == android.R.id.home) {
            // After onBackPressed the item still falls through to the super call.
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        // Reads the id and ignores it, so clicks routed here have no effect.
        v.getId();
    }


    /**
     * Rebuilds the screen from the DAO with a new adapter and layout manager each call; unlike
     * onCreate it doesn't reverse the list, so records keep getAllNotes order.
     */
    public void loadPredefinedUsers() {
        mListHistory = mHistoryDAO.getAllNotes();

        if (mListHistory.size() > 0) {
            scroll.setVisibility(View.GONE);
            listHistory.setVisibility(View.VISIBLE);
            listRecyclerView = new ListRecyclerView_History(this, mListHistory);
            listHistory.setLayoutManager(new LinearLayoutManager(mContext));
            listHistory.setAdapter(listRecyclerView);

        } else {

            scroll.setVisibility(View.VISIBLE);
            listHistory.setVisibility(View.GONE);
            new NativeAds(this, img_native, rl_native_ad);
        }
    }


    // Called when activity gets destroyed
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super; the DAO is not used past this point.
        mHistoryDAO.close();
    }

    @Override
    protected void onResume() {
        super.onResume();
        IntertialAds.newContext = this;

        // The check avoids notifying a null adapter when the screen started empty and the list was
        // never shown.
        if (listHistory.getVisibility() == View.VISIBLE) {
            listRecyclerView.notifyDataSetChanged();
        }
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


}
