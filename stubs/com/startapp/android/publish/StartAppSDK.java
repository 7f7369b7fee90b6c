// Stand-in for the StartApp ad SDK: no registry here serves it; nothing is sent.
package com.startapp.android.publish;

import android.content.Context;

public class StartAppSDK {
	/**
	 * Ignores all three arguments; the SDK's init registers these ids.
	 */
	public static void init(Context context, String developerId, String appId) {
	}
}
