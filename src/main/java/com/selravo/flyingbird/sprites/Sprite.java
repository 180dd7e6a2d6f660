package com.selravo.flyingbird.sprites;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

/**
 * Class abstracting an element of the 2D scene
 * 
 */
public interface Sprite {

	/**
	 * Shared by every sprite; RANDOM is one generator for all of them.
	 */
	String TAG = Sprite.class.getSimpleName();
	public static final Random RANDOM = new Random();

	/**
	 * Values passed as status to onDraw.
	 */
	static final int STATUS_NORMAL = 0;
	static final int STATUS_NOT_STARTED = 1;
	static final int STATUS_GAME_OVER = 2;

	/**
	 * This method is called just before the sprite is redrawn
	 * 
	 * @param canvas
	 *            the canvas passed into the {@link View}'s
	 *            {@link View#onDraw(Canvas)} method
	 * @param globalPaint
	 *            the {@link Paint} used to draw on the passed in {@link Canvas}
	 * @param status
	 *            the status of the game (game over, not started...)
	 */
	void onDraw(Canvas canvas, Paint globalPaint, int status);

	/**
	 * @return true if you wish to keep the sprite on the screen, false to have
	 *         it removed
	 */
	boolean isAlive();

	/**
	 * Collision test against another sprite; only an obstacle reports one, against the bird.
	 */
	boolean isHit(Sprite s2);

	/**
	 * Points this sprite awards; only an obstacle gives one, once it has passed the bird.
	 */
	int getScore();
}
