package com.veldevik;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BlinkLightTest {

	private static boolean blinkThreadRunning() {
		return Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
				.anyMatch(e -> e.getClassName().startsWith("com.veldevik.BlinkLight$")));
	}

	@Test
	public void opensMainScreenWithItsThreadStarted() {
		MainActivityTest.giveCamera(true);
		assertFalse(blinkThreadRunning());
		BlinkLight activity = new BlinkLight();
		// the thread sleeps 50 ms, so it is still there right after the constructor
		assertTrue(blinkThreadRunning());
		ActivityController.of(activity).setup();
		MainActivityTest.assertVisible(activity, View.VISIBLE, R.id.adLayout, R.id.blinkbtn,
				R.id.lightonof, R.id.brightnessbtn);
	}
}
