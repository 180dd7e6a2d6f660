package com.selravo.flyingbird.sprites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import com.selravo.flyingbird.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpritesTest {

	private final Context ctx = RuntimeEnvironment.getApplication();
	private final Paint paint = new Paint();
	/**
	 * The sprites still take their sizes from the display, not from this bitmap.
	 */
	private final Bitmap screen = Bitmap.createBitmap(320, 470, Bitmap.Config.ARGB_8888);
	private final Canvas canvas = new Canvas(screen);

	@Test
	public void medalFollowsTheThresholds() {
		GameOverSprite panel = new GameOverSprite(ctx);
		// Each medal threshold, 5, 10, 20 and 30, with the score just below it.
		int[] scores = { 4, 5, 9, 10, 19, 20, 29, 30 };
		int[] medals = { R.drawable.no_medal, R.drawable.medals_3, R.drawable.medals_3, R.drawable.medals_2,
				R.drawable.medals_2, R.drawable.medals_1, R.drawable.medals_1, R.drawable.medals_0 };
		for (int i = 0; i < scores.length; i++) {
			panel.setCurrentScore(scores[i]);
			// Each medal is drawn over the last one, so only the centre pixel of the latest
			// counts.
			panel.onDraw(canvas, paint, Sprite.STATUS_GAME_OVER);
			int colour = ((BitmapDrawable) ctx.getResources().getDrawable(medals[i])).getBitmap().getPixel(0, 0);
			// The centre of the 320×470 bitmap.
			assertEquals("score " + scores[i], colour, screen.getPixel(160, 235));
		}
	}

	@Test
	public void obstacleHitsTheBirdWithEitherPartAndScoresOnceWhenPassed() {
		BirdSprite bird = new BirdSprite(ctx);
		BlockerSprite blocker = new BlockerSprite(ctx, bird);
		int score = 0;
		// The bird flies above the screen, in line with the upper part only.
		while (bird.getBounds().bottom > 0) {
			bird.flap();
			bird.onDraw(canvas, paint, Sprite.STATUS_NORMAL);
		}
		assertFalse(blocker.isHit(bird));
		// The obstacle moves towards the bird, which waits, and hits it.
		for (int i = 0; i < 100 && !blocker.isHit(bird); i++) {
			blocker.onDraw(canvas, paint, Sprite.STATUS_NORMAL);
			score += blocker.getScore();
		}
		assertTrue(blocker.isHit(bird));
		assertEquals(0, score);

		// The bird falls through the gap into the lower part, while the obstacle waits.
		StringBuilder hits = new StringBuilder();
		while (bird.isAlive()) {
			bird.onDraw(canvas, paint, Sprite.STATUS_NORMAL);
			char hit = blocker.isHit(bird) ? 'H' : '-';
			if (hits.length() == 0 || hits.charAt(hits.length() - 1) != hit)
				hits.append(hit);
		}
		// Hits the upper part, falls clear through the gap, then hits the lower part.
		assertEquals("H-H", hits.toString());

		// It moves on past the bird and off the screen, giving one point on the way.
		while (blocker.isAlive()) {
			blocker.onDraw(canvas, paint, Sprite.STATUS_NORMAL);
			score += blocker.getScore();
		}
		assertEquals(1, score);
	}
}
