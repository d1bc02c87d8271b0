// Stand-in for the ad service's banner view: an empty view that takes no room and loads no ads.
package com.google.ads;

import android.app.Activity;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

	public AdView(Activity activity, AdSize adSize, String adUnitId) {
		super(activity);
	}

	/**
	 * Does nothing here; the real view fetches and shows an ad.
	 */
	public void loadAd(AdRequest adRequest) {
	}
}
