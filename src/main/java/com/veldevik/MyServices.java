/*
 * A started service that, on each start command, switches the torch through a MainActivity object
 * it builds itself, choosing by its own private isFlashOn. Because that field is false at every
 * start, each start takes the turn-off branch.
 */
package com.veldevik;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.IBinder;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.Toast;

public class MyServices extends Service {
	private static final String TAG = "HelloService";

	private boolean isRunning = false;

	private Camera camera;
	KeyEvent event;
	private boolean isReceiverRegistered;
	private BroadcastReceiver screenStateReceiver;
	Context context;
	PackageManager pm;
	

	/**
	 * Created with new rather than by the system; its camera and isFlashOn are static, so its
	 * torch calls reach the visible activity's torch.
	 */
	MainActivity mainActivity = new MainActivity();
	/**
	 * Separate from the static MainActivity.isFlashOn; nothing in this class assigns it after
	 * initialisation.
	 */
	private boolean isFlashOn = false;

	@Override
	public void onCreate() {
        Log.i(TAG, "Service onCreate");
         
        Toast.makeText(getApplicationContext(), "Services is running", Toast.LENGTH_SHORT).show();
                        context = getApplicationContext();
                        super.onCreate();

    }

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.i(TAG, "Service onStartCommand");
		if (isFlashOn) {
			mainActivity.turnOnFlash();
		} else {
			Log.i("info", "torch is turned on!");
			mainActivity.turnOffFlash();
		}

		// START_STICKY asks the system to recreate the service after killing it and call
		// onStartCommand again, which repeats the torch call.
		return Service.START_STICKY;
	}

	@Override
	public IBinder onBind(Intent arg0) {
		Log.i(TAG, "Service onBind");
		// Returning null lets clients only start the service, never bind to it.
		return null;
	}

	@Override
	public void onDestroy() {
		isRunning = true;
	}

}
