// Stand-in for the Google Mobile Ads SDK's AdSize: no registry here serves the SDK.
package com.google.android.gms.ads;

public class AdSize {
	/**
	 * Holds no dimensions, unlike the SDK's BANNER of 320×50 dp.
	 */
	public static final AdSize BANNER = new AdSize();
}
