package com.jalvatec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: the host (Robolectric) launches the manifest's launcher activity and this prints
 * what its screen shows, the title and the rows laid out in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// The launch intent follows the manifest's launcher activity instead of naming a class.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
		// Runs posted work so the list has laid out its rows before they are read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(((TextView) activity.findViewById(R.id.lbTitle)).getText());
		ListView list = activity.findViewById(android.R.id.list);
		// Only rows laid out as children are printed, not every note behind the adapter.
		for (int i = 0; i < list.getChildCount(); i++) {
			System.out.println(((TextView) list.getChildAt(i)).getText());
		}
	}
}
