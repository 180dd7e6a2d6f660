package com.selravo.flyingbird;

import android.content.Context;
import android.os.Bundle;

import com.selravo.flyingbird.utils.AdActivity;
import com.selravo.flyingbird.utils.PrefUtil;

/**
 * Launcher: loads the best score, sets the interstitial ad up and shows the game.
 */
public class MainActivity extends AdActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before GameView exists, since its first game over compares with the loaded
		// best.
		PrefUtil.initBestScores(this);
		// Set up before the view can reach a game over that asks for the ad.
		configureInterstitialAd();
		setContentView(new GameView(this));
	}

	/**
	 * Opened to GameView, which calls it at each game over.
	 */
	@Override
	public void manageInterstitialAd() {
		super.manageInterstitialAd();
	}

	@Override
	public Context getContext() {
		return this;
	}
}
