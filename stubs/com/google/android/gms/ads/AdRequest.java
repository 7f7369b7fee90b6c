// Stand-in for the Google Mobile Ads SDK's AdRequest: no registry here serves the SDK; no ad is fetched.
package com.google.android.gms.ads;

public class AdRequest {
	public static class Builder {
		/**
		 * Always returns an empty request; the SDK's builder carries its settings in.
		 */
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
