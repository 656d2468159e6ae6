/*
 * Lets the user edit a message taken from Constants.INTENT_SMS and share it, with an image when
 * the Intent carries one. init fills the text field and, if Constants.INTENT_IMAGE is present,
 * loads that URI with Universal Image Loader into mImgShare and keeps the bitmap in mBitmapShare.
 * doShare then sends either the text alone or the bitmap, saved to MediaStore, together with the
 * text through a chooser. onCreate also installs an AppMetrica crash handler, loads a native ad
 * and requests storage permissions if either is missing.
 */
package com.zalrivia.lovecalculatorbyphotodateofbirth;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.zalrivia.lovecalculatorbyphotodateofbirth.util.Constants;
import com.zalrivia.lovecalculatorbyphotodateofbirth.util.IOUtils;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.IntertialAds;
import com.ralrirex.app_advertise.AddUtils_1.AdsClasses.NativeAds;
import com.ralrirex.app_advertise.AddUtils_1.CheckNetworkConnection;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.yandex.metrica.YandexMetrica;

public class WindowShare extends AppCompatActivity implements View.OnClickListener {

	private Context mContext;
	private EditText mEdtSMS;
	public ImageView mImgShare;
	private DisplayImageOptions options;
	private String sms;
	/**
	 * Null until an image finishes loading; doShare uses it to choose between text-only and image
	 * sharing.
	 */
	public Bitmap mBitmapShare;

	CheckNetworkConnection connectionCheck;


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		mContext = this;
		init();

		connectionCheck = new CheckNetworkConnection(this);

		IntertialAds.newContext = this;

		// The handler reports the throwable's message to AppMetrica and then passes the crash on
		// to IOUtils.systemHandler when that is set.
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


		// Both storage permissions are requested together, with request code 1, if either one is
		// missing.
		String[] PERMISSIONS = {
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
		};

		if (!hasPermissions(this, PERMISSIONS)) {
			ActivityCompat.requestPermissions(this, PERMISSIONS, 1);
		}
	}

	/**
	 * Returns false at the first permission not granted, and true otherwise, including for a null
	 * context, a null array or an empty one. E.g. write granted but read denied gives false.
	 */
	public static boolean hasPermissions(Context context, String... permissions) {
		if (context != null && permissions != null) {
			for (String permission : permissions) {
				if (ActivityCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
					return false;
				}
			}
		}
		return true;
	}


	/**
	 * Init variables.
	 */
	private void init() {
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		mEdtSMS = findViewById(R.id.edtShare);
		mImgShare = findViewById(R.id.imgShare);
		mEdtSMS.setTypeface(Typeface.createFromAsset(getAssets(), Constants.FONT_HEADER));
		// Caches in memory and on disk, applies EXIF orientation, and decodes to RGB_565 at 2
		// bytes per pixel.
		options = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();

		mEdtSMS.setText(Constants.INTENT_SMS);
		// doShare reads sms back from mEdtSMS, so the user's edits are shared.
		sms = Constants.INTENT_SMS;

		// Without the extra, mBitmapShare stays null and only text can be shared.
		if (getIntent().hasExtra(Constants.INTENT_IMAGE)) {
			// The loader is initialised with defaults just before its first use here; the extra is
			// read as a String URI.
			ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(mContext));
			ImageLoader.getInstance().displayImage(getIntent().getExtras().getString(Constants.INTENT_IMAGE), mImgShare,
					this.options, new ImageLoadingListener() {
						@Override
						public void onLoadingCancelled(String imageUri, View view) {
						}

						@Override
						public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
						}

						@Override
						public void onLoadingStarted(String imageUri, View view) {
						}

						@Override
						public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
							// Runs only on success; the empty failure and cancel callbacks leave
							// mBitmapShare null and the image view unchanged.
							mBitmapShare = loadedImage;
							mImgShare.setVisibility(View.VISIBLE);
							mImgShare.setImageBitmap(loadedImage);
						}
					});
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.btnShare:
				doShare();
				break;
		}
	}

	public void doShare() {

		// Text alone while no bitmap has loaded, or when it can't be stored. Once an image arrives,
		// it goes into the gallery and is sent along with the text.
		sms = mEdtSMS.getText().toString();
		String image = mBitmapShare == null ? null
				: MediaStore.Images.Media.insertImage(getContentResolver(), mBitmapShare, "LOVE CALCULATOR", sms);
		if (image == null) {

			IOUtils.share(mContext, sms);

		} else {
			Intent sharingIntent = new Intent(Intent.ACTION_SEND);
			sharingIntent.setType("image/*");
			sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(image));
			sharingIntent.putExtra(Intent.EXTRA_TEXT, sms);
			// Shown through a chooser titled "Share".
			IOUtils.startActivityLogged(mContext, Intent.createChooser(sharingIntent, "Share"));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		IntertialAds.newContext = this;
	}

	@Override
	public void onBackPressed() {

		// This event names WindowSMS as the screen being returned to.
		YandexMetrica.getReporter(this, "YOUR_APPMETRICA_API_KEY").reportEvent("Back To WindowSMS From " + getClass().getSimpleName());
		// finish runs only inside the listener's dismiss callback.
		IntertialAds.BackAdShowQue(0, this, "", new IntertialAds.OnAdsListener() {
			@Override
			public void onAddDismissListener() {
				finish();
			}
		});
	}
}
