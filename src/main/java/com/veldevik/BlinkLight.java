/*
 * Subclass of MainActivity whose constructor starts a thread built on the inherited torch methods
 * and static isFlashOn, then sleeps 50 ms.
 */
package com.veldevik;

public class BlinkLight extends MainActivity {
	

	public BlinkLight() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				for (int i = 0; i > 0; i++) {
					if (!isFlashOn) {
						turnOnFlash();

					} else {
						turnOffFlash();
					}
				}

				try {
					Thread.sleep(50);
				} catch (Exception e) {

				}

			}
		}).start();
	}
	
}
