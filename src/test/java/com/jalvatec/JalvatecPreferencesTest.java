/*
 * Starts the settings activity and checks that its preference screen offers "settingBlacklist",
 * the key the listener service reads, as a text-entry preference.
 */
package com.jalvatec;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JalvatecPreferencesTest {

	@Test
	@SuppressWarnings("deprecation")
	public void showsTheBlacklistSetting() {
		JalvatecPreferences preferences = Robolectric.setupActivity(JalvatecPreferences.class);
		assertTrue(preferences.findPreference("settingBlacklist") instanceof android.preference.EditTextPreference);
	}
}
