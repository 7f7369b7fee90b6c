/*
 * Robolectric tests for MainActivity. Each test sets or clears the camera feature, builds the
 * activity with setup(), taps buttons with performClick and checks window flags, visibility, each
 * button's drawable, toasts and isFlashOn. giveCamera, shown and assertVisible are package-visible
 * helpers that BlinkLightTest, Launch and MyServicesTest also use. Only the blink test waits on
 * real threads.
 */
package com.veldevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Sets the camera system feature on the shadow PackageManager. Callers run it before building
	 * the activity, which is expected to check the feature at startup, as the no-camera toast
	 * shows.
	 */
	static void giveCamera(boolean camera) {
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, camera);
	}

	private static MainActivity start(boolean camera) {
		giveCamera(camera);
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/**
	 * Gives the resource id the ImageView's current drawable was created from, so tests compare it
	 * with drawable ids. A view that is not an ImageView throws ClassCastException.
	 */
	static int shown(Activity activity, int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Stops at the first view whose visibility differs. An id missing from the layout makes
	 * findViewById give null, which fails with a NullPointerException and not with an assertion
	 * message.
	 */
	static void assertVisible(Activity activity, int visibility, int... ids) {
		for (int id : ids) {
			assertEquals(visibility, activity.findViewById(id).getVisibility());
		}
	}

	@Test
	public void opensFullScreenWithBannerAndButtons() {
		MainActivity activity = start(true);
		assertTrue((activity.getWindow().getAttributes().flags
				& WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		LinearLayout adLayout = activity.findViewById(R.id.adLayout);
		assertVisible(activity, View.VISIBLE, R.id.adLayout, R.id.blinkbtn, R.id.lightonof,
				R.id.brightnessbtn);
		assertTrue(adLayout.getChildAt(0) instanceof AdView);
	}

	@Test
	public void withoutCameraToastsAndButtonsDoNothing() {
		MainActivity activity = start(false);
		assertEquals("Your device doesn't have camera!", ShadowToast.getTextOfLatestToast());
		activity.findViewById(R.id.lightonof).performClick();
		assertFalse(activity.isFlashOn);
		assertEquals(R.drawable.inactive_btn, shown(activity, R.id.lightonof));
	}

	@Test
	public void torchTapTurnsOnThenOff() {
		MainActivity activity = start(true);
		activity.findViewById(R.id.lightonof).performClick();
		// Reads the private camera field by reflection so that the same Camera object can be
		// checked again after the second tap, when it is expected to be released.
		Camera camera = ReflectionHelpers.getField(activity, "camera");
		assertTrue(activity.isFlashOn);
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(R.drawable.active_btn, shown(activity, R.id.lightonof));

		activity.findViewById(R.id.lightonof).performClick();
		assertFalse(activity.isFlashOn);
		assertTrue(shadowOf(camera).isReleased());
		assertEquals(R.drawable.inactive_btn, shown(activity, R.id.lightonof));
	}

	/** Another app holds the camera. */
	@Implements(Camera.class)
	public static class ShadowBusyCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = ShadowBusyCamera.class)
	public void torchTapWithCameraInUseToastsAndStaysOff() {
		// The feature is granted here, so the failure comes only from open() throwing. A different
		// toast from the no-camera case is therefore expected.
		MainActivity activity = start(true);
		activity.findViewById(R.id.lightonof).performClick();
		assertEquals("Camera is not available!", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFlashOn);
		assertEquals(R.drawable.inactive_btn, shown(activity, R.id.lightonof));
	}

	@Test
	public void brightnessModeGoesWhiteAtFullThenHandsBrightnessBack() {
		MainActivity activity = start(true);
		activity.findViewById(R.id.brightnessbtn).performClick();
		// 1.0 is full brightness, and the delta of 0 demands an exact match.
		assertEquals(1.0F, activity.getWindow().getAttributes().screenBrightness, 0);
		assertVisible(activity, View.GONE, R.id.blinkbtn, R.id.lightonof);
		assertEquals(R.drawable.brigt_active, shown(activity, R.id.brightnessbtn));

		activity.findViewById(R.id.brightnessbtn).performClick();
		// BRIGHTNESS_OVERRIDE_NONE is negative and returns control of brightness to the system
		// setting.
		assertEquals(WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE,
				activity.getWindow().getAttributes().screenBrightness, 0);
		assertVisible(activity, View.VISIBLE, R.id.blinkbtn, R.id.lightonof);
		assertEquals(R.drawable.brigt_inactive, shown(activity, R.id.brightnessbtn));
		assertEquals(R.drawable.background,
				shadowOf(activity.mainLayout.getBackground()).getCreatedFromResId());
	}

	@Test
	public void blinkKnobStepsAndBlinksThenResetsOnEighthTap() throws InterruptedException {
		MainActivity activity = start(true);
		// Threads present before the tap; the join loop below waits only on threads outside this
		// set.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		long begin = System.currentTimeMillis();
		activity.findViewById(R.id.blinkbtn).performClick();
		// the tap returns at once; 16 steps of 500 ms, 8 on/off cycles, blink on another thread
		assertTrue(System.currentTimeMillis() - begin < 8000);
		assertEquals(1, activity.count);
		assertEquals(R.drawable.knob_two, shown(activity, R.id.blinkbtn));
		// Polls every 10 ms for the blink thread to switch the torch on. It gives up 8 s after the
		// tap, so a thread that never does fails the assert below instead of hanging.
		while (!activity.isFlashOn && System.currentTimeMillis() - begin < 8000) {
			Thread.sleep(10);
		}
		assertTrue(activity.isFlashOn);

		// Sets the counter to the last step instead of tapping seven times. The next tap is
		// expected to wrap it to 0 and end the blinking.
		activity.count = 7;
		activity.findViewById(R.id.blinkbtn).performClick();
		assertEquals(0, activity.count);
		assertEquals(R.drawable.knob_one, shown(activity, R.id.blinkbtn));
		// Waits up to 10 s on each thread started since the snapshot, so the blink cycle has
		// finished before the torch is checked off.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (!before.contains(thread)) {
				thread.join(10000);
			}
		}
		assertFalse(activity.isFlashOn);
	}

	@Test
	public void backMovesTaskToBackWithoutFinishing() {
		MainActivity activity = start(true);
		activity.onBackPressed();
		assertFalse(activity.isFinishing());
	}
}
