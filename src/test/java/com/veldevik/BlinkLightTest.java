/*
 * Checks that constructing BlinkLight already leaves a new thread running, then that setting the
 * activity up shows the banner layout and all three buttons. The camera feature is granted first,
 * through the helper in MainActivityTest.
 */
package com.veldevik;

import static org.junit.Assert.assertFalse;

import android.view.View;

import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BlinkLightTest {

	@Test
	public void opensMainScreenWithItsThreadStarted() {
		MainActivityTest.giveCamera(true);
		// This set is taken before the constructor runs. Thread.getAllStackTraces builds a fresh
		// map on each call, so a thread added by the constructor appears only in the later set,
		// and containsAll then gives false.
		Set<Thread> before = Thread.getAllStackTraces().keySet();
		BlinkLight activity = new BlinkLight();
		// the thread sleeps 50 ms, so it is still there right after the constructor
		assertFalse(before.containsAll(Thread.getAllStackTraces().keySet()));
		ActivityController.of(activity).setup();
		MainActivityTest.assertVisible(activity, View.VISIBLE, R.id.adLayout, R.id.blinkbtn,
				R.id.lightonof, R.id.brightnessbtn);
	}
}
