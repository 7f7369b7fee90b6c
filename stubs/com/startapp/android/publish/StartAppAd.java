// Stand-in for the StartApp ad SDK's StartAppAd: no ad is fetched or shown.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppAd {
	/**
	 * Ignores the context, which the SDK's StartAppAd uses for its ads.
	 */
	public StartAppAd(Context context) {
	}

	public void onResume() {
	}

	public void onPause() {
	}
}
