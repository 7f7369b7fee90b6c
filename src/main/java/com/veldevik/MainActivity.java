/*
 * A full-screen flashlight screen with three buttons. The light button switches the back-camera
 * torch. Each tap on the blink knob moves it one of eight speeds and starts a 16-step on/off burst
 * on a new thread. The brightness button whitens the layout at full window brightness and hides
 * the other two buttons. Torch state is the static camera and isFlashOn, changed only by
 * turnOnFlash, turnOffFlash and the light button's off branch. Listeners are attached only when a
 * camera is reported.
 */
package com.veldevik;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.startapp.android.publish.StartAppAd;
import com.startapp.android.publish.StartAppSDK;

public class MainActivity extends Activity {
	/**
	 * Static, so subclasses and every instance see one value; it becomes true only after
	 * startPreview succeeds and false whenever the camera is released.
	 */
	public static boolean isFlashOn = false;

	private boolean isBrightnessOn = false;
	private boolean isBlinkOn = false;

	ImageView blinkBtn;
	ImageView lightBtn;
	ImageView brightnessBtn;
	RelativeLayout mainLayout;
	private RelativeLayout AddRelativeLayout;
	// One torch for the device: static, so every instance and MyServices reach the same camera.
	private static Camera camera;

	private LinearLayout adLayout;
	private AdView adview;
	private StartAppAd startAppAd;

	/**
	 * Blink knob position from 0 to 8; the eighth tap resets it to 0, so the ninth tap starts
	 * again at 500 ms.
	 */
	int count = 0;

	@SuppressWarnings("deprecation")
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, which Android enforces by
		// throwing, so this has to stay ahead of setting the layout.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		StartAppSDK.init(this, "YOUR_DEVELOPER_ID", "YOUR_APP_ID");
		
		initAds();

		setContentView(R.layout.activity_main);

		adview = new AdView(this);
		adview.setAdSize(AdSize.BANNER);
		adview.setAdUnitId(getString(R.string.adMobId));
		// findViewById finds adLayout only because setContentView above already inflated the
		// layout; the banner is built in code and added into it.
		adLayout = (LinearLayout) findViewById(R.id.adLayout);
		adLayout.addView(adview);
		AdRequest adrequest = new AdRequest.Builder().build();
		adview.loadAd(adrequest);
		adLayout.setVisibility(View.VISIBLE);
		
		blinkBtn = (ImageView) findViewById(R.id.blinkbtn);
		lightBtn = (ImageView) findViewById(R.id.lightonof);
		brightnessBtn = (ImageView) findViewById(R.id.brightnessbtn);
		mainLayout = (RelativeLayout) findViewById(R.id.mainlayout);

		// FEATURE_CAMERA reports a back camera, not a flash; when it is missing no listener is
		// attached, so all three buttons do nothing.
		boolean isFlashAvailable = getPackageManager().hasSystemFeature(
				PackageManager.FEATURE_CAMERA);

		if (!isFlashAvailable) {

			Log.e("err", "Device has no camera!");
			Toast.makeText(getApplicationContext(),
					"Your device doesn't have camera!", Toast.LENGTH_SHORT)
					.show();

		} else {
			brightnessBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {

					if (!isBrightnessOn) {
						brightnessBtn.setImageResource(R.drawable.brigt_active);
						mainLayout.setBackgroundResource(android.R.color.white);
						blinkBtn.setVisibility(View.GONE);
						lightBtn.setVisibility(View.GONE);
						WindowManager.LayoutParams lp = getWindow()
								.getAttributes();
						// The override applies only to this window, and the changed copy takes
						// effect only once it is passed back through setAttributes.
						lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_FULL;
						getWindow().setAttributes(lp);
						isBrightnessOn = true;

					} else {
						brightnessBtn.setImageResource(R.drawable.brigt_inactive);
						mainLayout.setBackgroundResource(R.drawable.background);

						WindowManager.LayoutParams lp = getWindow()
								.getAttributes();
						lp.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;

						getWindow().setAttributes(lp);
						blinkBtn.setVisibility(View.VISIBLE);
						lightBtn.setVisibility(View.VISIBLE);

						isBrightnessOn = false;
					}
				}
			});

			blinkBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// each tap moves the knob one step and blinks faster
					count++;
					// blinking() runs on its own thread, so a tap returns at once; at 500 ms the
					// blink lasts 16 × 500 = 8000 ms.
					if (count == 1) {

						blinkBtn.setImageResource(R.drawable.knob_two);

						blinking(500);

					} else if (count == 2) {
						blinkBtn.setImageResource(R.drawable.knob_three);
						blinking(400);
						
					} else if (count == 3) {
						blinkBtn.setImageResource(R.drawable.knob_four);
						blinking(300);
						
					} else if (count == 4) {
						blinkBtn.setImageResource(R.drawable.knob_five);
						blinking(200);
						
					} else if (count == 5) {
						blinkBtn.setImageResource(R.drawable.knob_six);
						blinking(100);
						
					} else if (count == 6) {
						blinkBtn.setImageResource(R.drawable.knob_seven);
						// From here the steps are a few milliseconds: at 5 ms the whole burst
						// takes 16 × 5 = 80 ms.
						blinking(5);
						
					} else if (count == 7) {
						blinkBtn.setImageResource(R.drawable.knob_eight);
						blinking(3);
						
					} else if (count == 8) {
						count = 0;
						blinkBtn.setImageResource(R.drawable.knob_one);
						blinking(1);

					}
				}
			});

			/**
			 * Switching on off using flash method
			 * here is the flash on off code blocks
			 */
			lightBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {

					if (!isFlashOn) {
						lightBtn.setImageResource(R.drawable.active_btn);
						// turnOnFlash() sets isFlashOn only after the preview starts, so it stays
						// false when another app holds the camera or there is no back camera.
						turnOnFlash();
						if (!isFlashOn) {
							lightBtn.setImageResource(R.drawable.inactive_btn);
							Toast.makeText(getApplicationContext(), "Camera is not available!",
									Toast.LENGTH_SHORT).show();
						}

					} else {
						// Releases the camera inline with the same steps as turnOffFlash; when
						// camera is already null only the image changes.
						lightBtn.setImageResource(R.drawable.inactive_btn);
						if (camera != null) {
							camera.stopPreview();
							camera.release();
							camera = null;
							isFlashOn = false;

						}

					}
				}
			});

		}

	}
	

	@Override
	public void onBackPressed() {
		// Sends the task to the background instead of finishing, and onPause does not release the
		// camera, so a lit torch stays on.
		moveTaskToBack(true);
	}

	public void blinking(final long miliseconds) {

		// flash on off here loops are managing

		// The steps sleep on their own thread, so the screen keeps answering; each blink holds
		// the activity while it runs, so taps blink one after another.
		new Thread(new Runnable() {

			@Override
			public void run() {
				synchronized (MainActivity.this) {
					// '0' turns the torch on and '1' turns it off, so 16 characters give eight
					// on/off cycles and the burst ends with the torch off.
					String pattern = "0101010101010101";
					for (int i = 0; i < pattern.length(); i++) {
						if (pattern.charAt(i) == '0') {
							turnOnFlash();
						} else {
							turnOffFlash();
						}
						try {
							// Each step holds for the given time; an interrupt only prints the
							// trace and the loop goes on to the next step.
							Thread.sleep(miliseconds);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}
		}).start();

	}

	public void turnOffFlash() {

		// The null check makes this a no-op when the torch is already off, so the catch in
		// turnOnFlash can call it whatever state the open left.
		if (camera != null) {
			camera.stopPreview();
			camera.release();
			camera = null;
			isFlashOn = false;
		}
	}

	public void turnOnFlash() {
		if (!isFlashOn) {
			try {
				camera = Camera.open();
				// Parameters are read, set to torch mode and written back before the preview
				// starts; isFlashOn is set last, so any failure leaves it false.
				Parameters p = camera.getParameters();
				p.setFlashMode(Parameters.FLASH_MODE_TORCH);
				camera.setParameters(p);
				camera.startPreview();
				isFlashOn = true;
			} catch (RuntimeException e) {
				// held by another app, or null without a back camera
				Log.e("err", "Camera is not available!");
				turnOffFlash();
			}
		}

	}
	
	/**
	 * Creates the StartApp ad object and calls its onResume once; onCreate runs this before
	 * setContentView.
	 */
	private void initAds() {
		// new Ads initialization

		startAppAd = new StartAppAd(this);
		startAppAd.onResume();
		
	}


	@Override
	protected void onPause() {
		super.onPause();
		startAppAd.onPause();
	}

}
