/*
 * Tests how the call listener service reacts to phone call states. Each test rings a number
 * through Robolectric's TelephonyManager shadow, starts the service and takes the listener it
 * registered. It then feeds further call states and counts the starts of the note editor. The
 * blacklist is a semicolon-separated string under "settingBlacklist" in the default shared
 * preferences.
 */
package com.jalvatec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class JalvatecListenerServiceTest {

	private final Application app = RuntimeEnvironment.getApplication();

	/** A call from the number rings, then the service starts and registers its listener. */
	@SuppressWarnings("deprecation")
	private PhoneStateListener listenerAfterRinging(String number) {
		// The ringing state and number are set before the service starts, so the listener receives
		// them when it registers; no RINGING call is made by hand afterwards.
		TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
		shadowOf(telephony).setCallState(TelephonyManager.CALL_STATE_RINGING, number);
		Robolectric.setupService(JalvatecListenerService.class);
		return shadowOf(telephony).getListener();
	}

	@Test
	public void answeredCallOpensTheEditorOnce() {
		PhoneStateListener listener = listenerAfterRinging("555");
		// The number passed with OFFHOOK and IDLE is empty; the caller is taken from the ringing
		// state.
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
		ShadowApplication shadow = shadowOf(app);
		Intent started = shadow.getNextStartedActivity();
		assertEquals(JalvatecEditNotes.class.getName(), started.getComponent().getClassName());
		// A start from a service context needs FLAG_ACTIVITY_NEW_TASK, so the test checks that the
		// bit is set.
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
		// One answered call must start the editor exactly once.
		assertNull(shadow.getNextStartedActivity());
	}

	@Test
	public void hiddenNumberCallWithAnEmptyBlacklistOpensTheEditor() {
		// An empty number with no blacklist stored still counts as an answered call.
		PhoneStateListener listener = listenerAfterRinging("");
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
		assertNotNull(shadowOf(app).getNextStartedActivity());
	}

	@Test
	@SuppressWarnings("deprecation")
	public void onlyAnsweredCallsOffTheBlacklistOpenTheEditor() {
		// commit() writes synchronously, before the service starts and reads the list; "555" is
		// the second of two entries.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("settingBlacklist", "123;555").commit();
		PhoneStateListener listener = listenerAfterRinging("555");
		ShadowApplication shadow = shadowOf(app);
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
		assertNull(shadow.getNextStartedActivity());
		// An outgoing call after it is not taken for the blacklisted caller.
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
		assertNotNull(shadow.getNextStartedActivity());

		// A call that rings and goes idle without OFFHOOK was never answered, so nothing starts.
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "777");
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
		assertNull(shadow.getNextStartedActivity());

		listener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "777");
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_OFFHOOK, "");
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
		// Answering 777 starts the editor; this call only drains that start so the next assert
		// looks at the missed call alone.
		shadow.getNextStartedActivity();
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_RINGING, "777");
		listener.onCallStateChanged(TelephonyManager.CALL_STATE_IDLE, "");
		// The answered state of the earlier call must not carry over to a later missed call.
		assertNull(shadow.getNextStartedActivity());
	}
}
