// Stand-in for Google Mobile Ads (not rebuilt): the ad events listener; no ad loads, so none is ever called.
package com.google.android.gms.ads;

public abstract class AdListener {

	public void onAdClosed() {
	}
}
