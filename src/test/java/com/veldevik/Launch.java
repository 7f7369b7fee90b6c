/*
 * Drives MainActivity by hand from system properties instead of asserting anything. It prints a
 * text snapshot of the three buttons and the window state after the start and again after each
 * tap, so a run can be read step by step.
 */
package com.veldevik;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * The device's part in starting the app, with Robolectric as the Android host: gives the device a
 * camera (-Dcamera=none leaves it out), starts MainActivity, taps each view id or "back" in -Dtap=
 * and prints the screen after each step. Run: mvn -q test -Dtest=Launch -Dtap=lightonof,back
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {

	@Test
	public void launch() {
		// An unset camera property gives null, and "none".equals(null) is false, so the feature is
		// granted whenever the property is anything but none.
		MainActivityTest.giveCamera(!"none".equals(System.getProperty("camera")));
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		show(activity, "start");
		// With no tap property the default empty string splits into one empty token. The loop then
		// still runs once: nothing is tapped, but the looper is drained and a "tap " snapshot is
		// printed. Empty tokens from ",," are skipped the same way.
		for (String tap : System.getProperty("tap", "").split(",")) {
			if (tap.equals("back")) {
				activity.onBackPressed();
			} else if (!tap.isEmpty()) {
				activity.findViewById(activity.getResources().getIdentifier(tap, "id",
						activity.getPackageName())).performClick();
			}
			// Runs tasks that the click posted to the main looper before the snapshot reads the
			// views, so changes made after the tap show up in the printout.
			shadowOf(Looper.getMainLooper()).idle();
			show(activity, "tap " + tap);
		}
	}

	private static void show(MainActivity activity, String step) {
		System.out.println(step + ":");
		for (String name : new String[] { "blinkbtn", "lightonof", "brightnessbtn" }) {
			ImageView button = activity.findViewById(activity.getResources().getIdentifier(name,
					"id", activity.getPackageName()));
			System.out.println("  " + name + ": "
					+ (button.getVisibility() == View.VISIBLE ? "visible" : "gone") + ", shows "
					+ activity.getResources().getResourceEntryName(
							shadowOf(button.getDrawable()).getCreatedFromResId()));
		}
		System.out.println("  screenBrightness: "
				+ activity.getWindow().getAttributes().screenBrightness + ", torch on: "
				+ activity.isFlashOn + ", finishing: " + activity.isFinishing()
				+ ", latest toast: " + ShadowToast.getTextOfLatestToast());
	}
}
