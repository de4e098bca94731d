package com.purplebrain.adbuddiz.sdk;

import android.app.Activity;

/**
 * Stand-in for the AdBuddiz ad SDK, which no package registry serves: an ad service is not
 * rebuilt here. It takes the two calls the game makes, and caches and shows no ad.
 */
public class AdBuddiz {

	public static void cacheAds(Activity activity) {
	}

	public static void showAd(Activity activity) {
	}
}
