/*
 * Fades a white overlay from alpha 180 down to 0 over successive onDraw calls, then reports itself
 * dead.
 */
package com.selravo.flyingbird.sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

public class SplashSprite implements Sprite {

	/**
	 * Starts at -1 so the first frame is 0 at alpha 180; frames 0 through 25 are drawn, the last
	 * at alpha 0.
	 */
	private int currentLife = -1;

	private static final int LIFE = 25;
	private static final int COLOR = 255;
	
	@Override
	public void onDraw(Canvas canvas, Paint globalPaint, int status) {
		currentLife++;
		if (currentLife <= LIFE) {
			float percent = currentLife / (float) LIFE;
			int alpha = (int) (180 * (1 - percent));
			canvas.drawARGB(alpha, COLOR, COLOR, COLOR);
		}
	}

	@Override
	public boolean isAlive() {
		return currentLife <= LIFE;
	}

	@Override
	public boolean isHit(Sprite s) {
		return false;
	}
	
	@Override
	public int getScore() {
		return 0;
	}
}
