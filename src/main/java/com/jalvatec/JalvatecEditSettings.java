/*
 * An activity whose creation only runs the base step and sets no content view.
 */
package com.jalvatec;

import android.app.Activity;
import android.os.Bundle;

public class JalvatecEditSettings extends Activity {

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
	}
}
