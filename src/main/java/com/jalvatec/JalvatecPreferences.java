package com.jalvatec;

import android.os.Bundle;
import android.preference.PreferenceActivity;

/**
 * The settings screen; its values are kept in the default shared preferences, where
 * JalvatecListenerService reads them.
 */
public class JalvatecPreferences extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		// Builds the screen from this XML; its keys, such as settingBlacklist, name the stored
		// values.
		addPreferencesFromResource(R.xml.preferences);
		
	}
}
