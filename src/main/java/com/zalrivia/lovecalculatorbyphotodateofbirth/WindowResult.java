/*
 * Shows the love result for the User held in Constants.INTENT_RESULT: both names, its note, and a
 * percentage that counts up as text and in a wave view. init reads the user and starts a
 * CountDownTimer whose ticks drive the number and the wave, and whose finish shows a one-line
 * comment toast and vibrates. onStop cancels that timer, and since only onCreate starts it, the
 * count doesn't resume. onCreate also installs an AppMetrica crash handler and loads a native ad,
 * and the share button builds a text from the same user data.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.text.method.ScrollingMovementMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.zalrivia.lovecalculatorbyphotodateofbirth.model.User;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.Constants;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.IOUtils;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.yandex.metrica.YandexMetrica;
import com.yangp.ypwaveview.YPWaveView;

public class WindowResult extends AppCompatActivity implements View.OnClickListener {

	private Context mContext;

	private TextView mTxtName, mTxtQuote;
	public TextView mTxtResult;

	private User mUser;

	/**
	 * Tick length in milliseconds and the time spent on each percentage point.
	 */
	public int interval = 50;
	/**
	 * One more than the stored percentage once init sets it; the count-up ends at result - 1.
	 */
	public int result = 75;
	/**
	 * The handle onStop cancels; the same object as resultTimer.
	 */
	CountDownTimer timer;
	CountDownTimer resultTimer;
	private static final int max = 10;
	private AnimationDrawable frameAnimation;
	LinearLayout linearLayoutManager;
	public YPWaveView ypWaveView;
	int count = 0;
	/**
	 * Last value shown by the count-up.
	 */
	int percentage;
	int speed = 5;

	CheckNetworkConnection connectionCheck;

	RelativeLayout rl_ad;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_result);

		mContext = this;

		// Starts the timer. CountDownTimer delivers ticks through a Handler on this thread, so the
		// first tick runs only after onCreate has assigned ypWaveView below.
		init();

		connectionCheck=new CheckNetworkConnection(this);

		IntertialAds.newContext = this;

		// Replaces the process-wide default handler. It reports the throwable's message to
		// AppMetrica, then hands the crash on to the process's own handler.
		final Thread.UncaughtExceptionHandler systemHandler = IOUtils.systemHandler;
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {

			@Override
			public void uncaughtException(Thread t, Throwable e) {

				YandexMetrica.reportEvent(e.getMessage());
				YandexMetrica.reportError("crash", e.getMessage());
				if (systemHandler != null) systemHandler.uncaughtException(t, e);

			}
		});

		// Reports an event named after this class.
		YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent(getClass().getSimpleName());

		RelativeLayout rl_native_ad = findViewById(R.id.rl_native_ad);
		ImageView img_native = findViewById(R.id.img_native);

		new NativeAds(this, img_native, rl_native_ad);


		ypWaveView = findViewById(R.id.ypmview);

	}

	/**
	 * Init variables.
	 */
	private void init() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mTxtResult = findViewById(R.id.txtResult);
		mTxtName = findViewById(R.id.txtName);
		mTxtQuote = findViewById(R.id.txtQuotes);
		// Lets a long quote scroll inside its own view.
		mTxtQuote.setMovementMethod(new ScrollingMovementMethod());

		mTxtResult.setTypeface(Typeface.createFromAsset(getAssets(), Constants.FONT_RESULT));
		mTxtName.setTypeface(Typeface.createFromAsset(getAssets(), Constants.FONT_INPUT));
		mTxtQuote.setTypeface(Typeface.createFromAsset(getAssets(), Constants.FONT_HEADER));

		// The static must hold a User before this screen opens, or the getPercentage call below
		// throws.
		mUser = Constants.INTENT_RESULT;

		// E.g. a stored 80 gives result 81 and a timer of 50*81 = 4050 ms that counts 1 through
		// 80.
		result = mUser.getPercentage() + 1;
		mTxtName.setText(mUser.getName1() + "\n" + mUser.getName2());
		mTxtQuote.setText(mUser.getNote());

		try {


			// Runs interval*result ms, ticking every interval: 50*75 = 3750 ms. Each tick shows
			// result minus remaining/interval rounded up, e.g. 3700 ms left gives 75-74 = 1, so the
			// number counts up to result - 1, the stored percentage, even when ticks run late.
			resultTimer = new CountDownTimer(interval * result, interval) {

				public void onTick(long millisUntilFinished) {
					percentage = (int) (result - (millisUntilFinished + interval - 1) / interval);
					mTxtResult.setText("" + percentage);

					// Wave strength and fill both follow the current percentage, and both wave
					// colours are set to red on every tick.
					ypWaveView.setWaveStrong(percentage);
					ypWaveView.setProgress(percentage);

					ypWaveView.setFrontWaveColor(getResources().getColor(R.color.red));
					ypWaveView.setBehindWaveColor(getResources().getColor(R.color.red));
				}

				public void onFinish() {

					try {
						// displays a toast with the appropriate single line comment
						IOUtils.showToast(getApplicationContext(), IOUtils.getSigleLineComment(result));

						// Vibrates for 500 ms; any exception from the toast or vibration is
						// printed and swallowed.
						Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
						vibrator.vibrate(500);

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			};
			// Keeps the handle for onStop; an exception while building or starting is only
			// printed.
			timer = resultTimer;
			resultTimer.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		// Only btnShare is handled; other clicks do nothing.
		switch (v.getId()) {
			case R.id.btnShare:
				doShare();
				break;
		}
	}

	/**
	 * Builds the comment line, then "name1 + name2 = N%", then the note after a quote mark, and
	 * hands it to IOUtils.share. The comment is chosen from result, the same value the finish
	 * toast uses.
	 */
	private void doShare() {
		String sigleLineComment = IOUtils.getSigleLineComment(result);

		String name1 = mUser.getName1();
		String name2 = mUser.getName2();
		// Shadows the field so the shared number matches the stored percentage, e.g. 81 - 1 = 80.
		int result = this.result - 1;
		String quotes = mUser.getNote();

		String shareString = sigleLineComment + "\n" + name1 + " + " + name2 + " = " + result + "%" + "\n " + "\"" + quotes;

		IOUtils.share(mContext, shareString);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onStop() {

		super.onStop();
		// Nulling the field makes a second onStop skip the cancel.
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Points the ad class's static context back at this screen.
		IntertialAds.newContext = this;
	}

	@Override
	public void onBackPressed() {

		YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent("Back To WindowCalculate From " + getClass().getSimpleName());
		// finish runs only from the listener's dismiss callback.
		IntertialAds.BackAdShowQue(0, this, "", new IntertialAds.OnAdsListener() {
			@Override
			public void onAddDismissListener() {
				finish();
			}
		});
	}
}
