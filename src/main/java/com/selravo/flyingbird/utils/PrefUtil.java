/*
 * Keeps the best score in private shared preferences and mirrors it, with a new-record flag, in
 * static fields that the game-over panel reads while drawing.
 */
package com.selravo.flyingbird.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefUtil {

	private static final String HIGHEST_SCORE = "highest_score";
	public static int BEST_SCORE = 0;
    public static boolean NEW_BEST_SCORE = false;
	private static final String PREF_DEFAULT = "com.selravo.flyingbird.PREF_DEFAULT";

	public static void initBestScores(Context ctx) {
		BEST_SCORE = getHighestScore(ctx);
        NEW_BEST_SCORE = false;
	}

	public static int getHighestScore(Context ctx) {
		return ctx.getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE).getInt(
				HIGHEST_SCORE, 0);
	}

	/**
	 * Stores unconditionally; callers decide whether the score beats BEST_SCORE. commit writes
	 * synchronously.
	 */
	public static void setHighestScore(Context ctx, int score) {
		BEST_SCORE = score;
        NEW_BEST_SCORE = true;

		SharedPreferences p = ctx.getSharedPreferences(PREF_DEFAULT, Context.MODE_PRIVATE);
		SharedPreferences.Editor e = p.edit();
		e.putInt(HIGHEST_SCORE, score);
		e.commit();
	}
}
