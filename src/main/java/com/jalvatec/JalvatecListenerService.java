/*
 * Watches phone call state in the background and opens the note editor when an answered call ends,
 * unless the caller is blacklisted. The listener keeps the last caller number and an answered flag
 * between state changes; onDestroy unregisters it.
 */
package com.jalvatec;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class JalvatecListenerService extends Service {

	PhoneStateListener jalvatecListener;
	TelephonyManager telephonyManager; 
	boolean isPhoneCallTakingPlace;
	String callingNumber = "";
	/**
	 * Semicolon-separated numbers read once in onCreate, so later preference changes take effect
	 * only when the service is created again.
	 */
	String SettingBlackList = "";
	
	@Override
	public void onCreate() {

		super.onCreate();
		
		getPrefs();
		isPhoneCallTakingPlace = false;
		
		telephonyManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);

		jalvatecListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged (int state, String incomingNumber) {
				
				// An empty number keeps the earlier one, so the caller is still known when the
				// state turns idle.
				if (!incomingNumber.equals("")) {
					callingNumber = incomingNumber;
				}
				
				if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
					isPhoneCallTakingPlace = true;
				}
				
				if (state == TelephonyManager.CALL_STATE_IDLE) {
					// check if this is a blacklisted number
					String[] numbers = SettingBlackList.split(";");
					
					// For "555;777" the split gives two entries; an answered call from 777 returns
					// here without opening the editor.
					for (int i = 0; i < numbers.length; i++) {
						// An empty entry is no number, so it never matches an unknown caller.
						if (!numbers[i].equals("") && numbers[i].equals(callingNumber)) {
							isPhoneCallTakingPlace = false;
							callingNumber = "";
							return;
						}
					}
					// Each idle state clears the answered flag, so only an answered call opens the editor.
					if (isPhoneCallTakingPlace) {
						isPhoneCallTakingPlace = false;
						Intent i = new Intent(getBaseContext(), JalvatecEditNotes.class);
						// Required to start an activity from a service context, which has no task
						// of its own.
						i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						startActivity(i);
					}
				}
			}
		};
		
		telephonyManager.listen(jalvatecListener, PhoneStateListener.LISTEN_CALL_STATE);

		
	}
	
	@Override
	public void onDestroy() {
		telephonyManager.listen(jalvatecListener, PhoneStateListener.LISTEN_NONE);
		super.onDestroy();
	}
	
	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}
	
	private void getPrefs() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		
		// get preferences from the shared preferences
		SettingBlackList = prefs.getString("settingBlacklist", "");
	}
}
