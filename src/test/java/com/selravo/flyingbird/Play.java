package com.selravo.flyingbird;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.selravo.flyingbird.sprites.Sprite;
import com.selravo.flyingbird.utils.PrefUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the game with Robolectric as its host (README): saves the first frame, taps once, draws
 * until the game is over, saves that frame and prints the score and the best score.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Play {

	@Test
	public void play() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		GameView view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		// The first frame, before any tap, shows the waiting bird.
		view.draw(new Canvas(frame));
		// Paths are relative to the working directory, and target must already exist.
		save(frame, "target/start.png");

		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
		// The cap keeps a game that never ends from running forever.
		for (int i = 0; i < 1000 && view.status != Sprite.STATUS_GAME_OVER; i++)
			view.draw(new Canvas(frame));
		// The flash fades.
		for (int i = 0; i < 30; i++)
			view.draw(new Canvas(frame));
		save(frame, "target/game-over.png");
		System.out.println("score: " + view.scoreSprite.getCurrentScore() + ", best score: " + PrefUtil.BEST_SCORE);
	}

	private static void save(Bitmap frame, String name) throws Exception {
		try (FileOutputStream out = new FileOutputStream(name)) {
			// PNG is lossless, so Android ignores the quality argument.
			frame.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
