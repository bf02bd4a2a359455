/*
 * Listens to interstitial ad events. When an ad is closed it notifies
 * FullScreenState.dismissListener, then reloads the same request into the handler's current
 * interstitialAd so an ad is ready for the next show.
 */
package com.doodlemobile.gamecenter.promo;

import com.doodlemobile.gamecenter.fullscreen.FullScreenState;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

class PromoAdListener extends AdListener {

	final PromoHandler handler;
	private final AdRequest request;

	PromoAdListener(PromoHandler handler, AdRequest request) {
		this.handler = handler;
		this.request = request;
	}

	@Override
	public void onAdClosed() {
		super.onAdClosed();
		if (FullScreenState.dismissListener != null) {
			FullScreenState.dismissListener.onAdDismissed();
		}
		handler.interstitialAd.loadAd(request);
	}

}
