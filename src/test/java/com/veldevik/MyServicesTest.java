/*
 * Turns the torch on in a running MainActivity, then creates and starts MyServices. It checks the
 * service's toast, that the torch is off afterwards, that onStartCommand returns START_STICKY and
 * that onBind gives null.
 */
package com.veldevik;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Service;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyServicesTest {

	@Test
	public void startsStickyWithToastTurnsTheTorchOffAndNoBinding() {
		MainActivityTest.giveCamera(true);
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		activity.findViewById(R.id.lightonof).performClick();
		MyServices service = Robolectric.buildService(MyServices.class).create().startCommand(0, 1)
				.get();
		assertEquals("Services is running", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFlashOn);
		// Called again directly with a null intent and start id 2; the same sticky result is
		// expected.
		assertEquals(Service.START_STICKY, service.onStartCommand(null, 0, 2));
		assertNull(service.onBind(null));
	}
}
