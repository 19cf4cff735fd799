/*
 * Receives AdMob ad state callbacks and acts on none of them: every callback body is empty, and
 * the failure code is switched on without any case.
 */
package com.quanotra.clock.christmas;

import android.content.Context;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {
	// code to run when the AdMob ad changes state
	private Context	mContext;

	public ToastAdListener(Context context) {
		mContext = context;
	}

	@Override
	public void onAdLoaded() {
	}

	@Override
	public void onAdFailedToLoad(int errorCode) {
		switch(errorCode) {
		default:
			break;
		}
	}

	@Override
	public void onAdOpened() {
	}

	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdLeftApplication() {
	}
}
