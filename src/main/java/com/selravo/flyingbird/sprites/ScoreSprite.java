/*
 * Draws the running score in large digit images, centred horizontally at a fixed top margin, in
 * every status except not-started. The digit images are loaded once. Their height comes from a
 * dimension-resource width and the first image's aspect ratio. The caller updates the value
 * through setCurrentScore.
 */
package com.selravo.flyingbird.sprites;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.selravo.flyingbird.R;
import com.selravo.flyingbird.utils.ViewUtil;

public class ScoreSprite implements Sprite {

	private int currentScore;

	private Drawable[] digits;
	private int[] idDigits = new int[] { R.drawable.font_big_0,
			R.drawable.font_big_1, R.drawable.font_big_2,
			R.drawable.font_big_3, R.drawable.font_big_4, R.drawable.font_big_5,
			R.drawable.font_big_6, R.drawable.font_big_7,
			R.drawable.font_big_8, R.drawable.font_big_9 };

	private int fontWidth;
	private int fontHeight;
	private int marginTop;

	private int width;

	public ScoreSprite(Context ctx) {
		Resources res = ctx.getResources();
		
		this.width = ViewUtil.getScreenWidth(ctx);
		this.marginTop = ViewUtil.dipResourceToPx(ctx, R.dimen.score_margin);
		
		digits = new Drawable[idDigits.length];
		for (int i = 0; i < idDigits.length; i++)
			digits[i] = res.getDrawable(idDigits[i]);

		fontWidth = ViewUtil.dipResourceToPx(ctx, R.dimen.big_font_width);
		fontHeight = (fontWidth * digits[0].getIntrinsicHeight()) / digits[0].getIntrinsicWidth();

	}

	@Override
	public void onDraw(Canvas canvas, Paint globalPaint, int status) {
		// some calculations in order to display score in the center of the screen
		if (status != STATUS_NOT_STARTED) {
			char[] chars = Integer.toString(currentScore).toCharArray();
			// Centring: with a screen width of 1080, fontWidth 60 and score 42, w is 120 and xPos
			// 480, so '4' covers 480–540 and '2' 540–600.
			int w = fontWidth * chars.length;
			int xPos = width / 2 - w / 2;
			for (int i = 0; i < chars.length; i++) {
				// Each character must be 0–9 to index digits, so the score is expected to be
				// non-negative.
				int digit = Character.getNumericValue(chars[i]);
				Drawable d = digits[digit];
				d.setBounds(fontWidth * i + xPos, marginTop, fontWidth * (i + 1) + xPos, marginTop + fontHeight);
				d.draw(canvas);
			}
		}
	}

	@Override
	public boolean isAlive() {
		return true;
	}

	@Override
	public boolean isHit(Sprite s) {
		return false;
	}

	public int getCurrentScore() {
		return currentScore;
	}

	public void setCurrentScore(int currentScore) {
		this.currentScore = currentScore;
	}

	@Override
	public int getScore() {
		return 0;
	}

}
