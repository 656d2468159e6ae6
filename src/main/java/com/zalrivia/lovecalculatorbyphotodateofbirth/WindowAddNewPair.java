/*
 * Form for adding one predefined pair, made of two names, a percentage and a note, that is stored
 * through UserDAO. onCreate builds the form and opens the DAO in init, sets
 * IntertialAds.newContext, installs a default uncaught-exception handler that reports to
 * YandexMetrica, logs a screen event and loads a native ad into its holder view. A click on
 * btnSave runs onClick, which checks that each field is non-empty, and then save, which parses the
 * percentage, writes the row and finishes. onDestroy closes the DAO.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrivia.lovecalculatorbyphotodateofbirth.Db.UserDAO;
import com.zalrivia.lovecalculatorbyphotodateofbirth.model.User;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.IOUtils;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.yandex.metrica.YandexMetrica;

import java.sql.SQLException;

public class WindowAddNewPair extends AppCompatActivity implements View.OnClickListener {

    private Context mContext;
    private EditText mEdtName1, mEdtName2, mEdtPer, mEdtNote;

    private UserDAO mUserDAO;


    RelativeLayout rl_ad;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_new_pair);
        mContext = this;
        init();

        IntertialAds.newContext=this;
        // The handler stored in IOUtils.systemHandler is captured so that the new handler can pass
        // each crash on to it after reporting; when it is null, the crash is only reported.
        final Thread.UncaughtExceptionHandler systemHandler = IOUtils.systemHandler;
        // The default handler is process-wide and static, so it applies to every thread, not only
        // this screen, and it stays in place after this activity is gone.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // Only the exception message is sent, in an event and in an error report; the
                // stack trace is not.
                YandexMetrica.reportEvent(e.getMessage());
                YandexMetrica.reportError("crash", e.getMessage());
                if (systemHandler != null) systemHandler.uncaughtException(t, e);
            }
        });
        // Logs an event named after this class each time the screen is created.
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());
        RelativeLayout rl_native_ad = findViewById(R.id.rl_native_ad);
        ImageView img = findViewById(R.id.img_native);

        new NativeAds(WindowAddNewPair.this, img, rl_native_ad);

    }

    private void init() {
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        mEdtName1 = findViewById(R.id.edtName1);
        mEdtName2 = findViewById(R.id.edtName2);
        mEdtPer = findViewById(R.id.edtPer);
        mEdtNote = findViewById(R.id.edtNote);
        // With long click off, these fields do not open the text-selection menu, so copy and paste
        // are not offered there; the percentage field keeps it.
        mEdtName1.setLongClickable(false);
        mEdtName2.setLongClickable(false);
        mEdtNote.setLongClickable(false);

        try {
            mUserDAO = new UserDAO(mContext);
            mUserDAO.open();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        // Fields are checked in screen order and only the first empty one gets a message. For
        // example, name1 "Ann" and name2 "  " trims to empty, which shows the partner's-name
        // message and saves nothing.
        if (view.getId() == R.id.btnSave) {
            String name1 = mEdtName1.getText().toString().trim();
            String name2 = mEdtName2.getText().toString().trim();
            String per = mEdtPer.getText().toString().trim();
            String note = mEdtNote.getText().toString().trim();

            if (TextUtils.isEmpty(name1)) {
                Toast.makeText(mContext, "Please enter your name", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(name2)) {
                Toast.makeText(mContext, "Please enter partner's name", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(per)) {
                Toast.makeText(mContext, "Please enter percentage", Toast.LENGTH_LONG).show();
            } else if (TextUtils.isEmpty(note)) {
                Toast.makeText(mContext, "Please enter note", Toast.LENGTH_LONG).show();
            } else {
                save();
            }
        }
    }

    /**
     * Each field is read and trimmed again here rather than reusing the values checked in onClick.
     */
    private void save() {
        User user = new User();
        user.setName1(mEdtName1.getText().toString().trim());
        user.setName2(mEdtName2.getText().toString().trim());
        // Text that is not a whole number, such as "12.5", asks for the percentage again and saves
        // nothing; the check in onClick only rules out empty input.
        try {
            // For input " 85 ", trimming leaves "85" and the stored percentage is 85; no range
            // check is made, so values such as 250 are stored as typed.
            user.setPercentage(Integer.parseInt(mEdtPer.getText().toString().trim()));
        } catch (NumberFormatException e) {
            Toast.makeText(mContext, "Please enter percentage", Toast.LENGTH_LONG).show();
            return;
        }
        user.setNote(mEdtNote.getText().toString().trim());

        // The row is written only after a successful parse, and finish follows directly, so this
        // path shows no ad.
        mUserDAO.createNote(user);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up goes through onBackPressed, so it gets the same analytics event and ad as the
            // Back key.
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the DAO opened in init.
        mUserDAO.close();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Points the shared static IntertialAds.newContext back at this screen each time it
        // returns to the front.
        IntertialAds.newContext=this;
    }

    /**
     * Does not call super.onBackPressed; the activity ends only inside the ad listener callback.
     */
    public void onBackPressed() {
        YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent("Back To ScreenPredefined From " + getClass().getSimpleName());

        IntertialAds.BackAdShowQue(0, WindowAddNewPair.this, "", new IntertialAds.OnAdsListener() {
            @Override
            public void onAddDismissListener() {
                WindowAddNewPair.this.finish();
            }
        });
    }
}
