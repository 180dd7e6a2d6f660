package com.selravo.flyingbird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.selravo.flyingbird.sprites.Sprite;
import com.selravo.flyingbird.utils.PrefUtil;
import com.selravo.flyingbird.utils.UtilAds;
import com.selravo.flyingbird.utils.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

/**
 * The game as a player sees it: MainActivity started from the manifest, its frames drawn, taps on
 * what the frames show.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	private MainActivity activity;
	private GameView view;
	private Bitmap frame;
	private int[] pixels;

	private void start() {
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// GameView is the only child of the content frame, set by setContentView.
		view = (GameView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// setup() has laid the view out, so its size is the screen's.
		frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		pixels = new int[view.getWidth() * view.getHeight()];
	}

	private void draw() {
		view.draw(new Canvas(frame));
		frame.getPixels(pixels, 0, view.getWidth(), 0, 0, view.getWidth(), view.getHeight());
	}

	private void tap(int x, int y) {
		// Only a press is sent, since GameView ignores every other action.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	/** The colour of the drawable's corner: its background. */
	private int colour(int drawable) {
		// Relies on that corner colour appearing in a frame only where the drawable is drawn.
		return ((BitmapDrawable) activity.getResources().getDrawable(drawable)).getBitmap().getPixel(0, 0);
	}

	/** The first point of the last frame in the drawable's colour, or null. */
	private Point find(int drawable) {
		int colour = colour(drawable);
		// Scans row by row, so the point found is the topmost, then leftmost. Index i maps to x =
		// i % width and y = i / width.
		for (int i = 0; i < pixels.length; i++)
			if (pixels[i] == colour)
				return new Point(i % view.getWidth(), i / view.getWidth());
		return null;
	}

	private void tapOn(int drawable) {
		Point p = find(drawable);
		// Two pixels in from the corner, so the tap lands inside the drawable's bounds.
		tap(p.x + 2, p.y + 2);
	}

	/** Draws until the game is over and the white flash that follows has faded. */
	private void toGameOver() {
		// The cap makes a game that never ends fail the test instead of hanging it.
		for (int i = 0; i < 1000 && view.status != Sprite.STATUS_GAME_OVER; i++)
			draw();
		draw();
		// The top-left pixel during the flash must change once the flash fades.
		int flashed = pixels[0];
		for (int i = 0; i < 30; i++)
			draw();
		assertNotEquals(flashed, pixels[0]);
	}

	/**
	 * Steers the bird by sight into the gap of the nearest obstacle that has not passed it, then
	 * lets it fall. An obstacle comes every 60 frames, reaches the bird 69 frames after it came and
	 * passes it at 98, so steering for 60 (n + 1) + 10 frames passes n of them and leaves the bird
	 * in the next one's gap, to fall on its lower part.
	 */
	private void passObstacles(int n) {
		tap(0, 0);
		int width = view.getWidth();
		// Index of the first pixel of the bottom row.
		int bottom = pixels.length - width;
		int blocker = colour(R.drawable.blocker);
		// For n = 2 that is 190 frames.
		for (int f = 0; f < 60 * (n + 1) + 10; f++) {
			draw();
			// Without a visible obstacle, the bird is held above five eighths of the height.
			int gapBottom = view.getHeight() * 5 / 8;
			// Finds the first obstacle column right of the bird's left edge on the bottom row,
			// then climbs that column to the top of the lower part.
			for (int x = view.bird.getBounds().left; x < width; x++) {
				if (pixels[bottom + x] == blocker) {
					int y = bottom;
					while (pixels[y + x] == blocker)
						y -= width;
					gapBottom = y / width;
					break;
				}
			}
			// Flaps whenever the bird comes within 20 px of the gap's bottom.
			if (view.bird.getBounds().bottom > gapBottom - 20)
				tap(0, 0);
		}
		toGameOver();
	}

	@Test
	public void startWaitsFullScreenWithNoScore() {
		start();
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		Rect waiting = new Rect(view.bird.getBounds());
		for (int i = 0; i < 30; i++)
			draw();
		assertEquals(waiting, view.bird.getBounds());
		// No score is drawn before the first tap.
		assertNull(find(R.drawable.font_big_0));
		assertNull(find(R.drawable.blocker));
	}

	@Test
	public void tapStartsAndFlaps() {
		start();
		int top = view.bird.getBounds().top;
		tap(0, 0);
		draw();
		assertTrue(view.bird.getBounds().top < top);
		assertNotNull(find(R.drawable.font_big_0));
		assertNotNull(find(R.drawable.blocker));
	}

	@Test
	public void passingObstaclesScoresAndANewBestIsShown() {
		start();
		passObstacles(2);
		// The bird hit the next obstacle, still on screen.
		assertTrue(view.bird.isAlive());
		assertEquals(2, view.scoreSprite.getCurrentScore());
		assertEquals(2, PrefUtil.getHighestScore(activity));
		assertNotNull(find(R.drawable.no_medal));
		assertNotNull(find(R.drawable.new_best));
	}

	@Test
	public void playStartsOverAndALowerScoreKeepsTheBest() {
		start();
		Rect waiting = new Rect(view.bird.getBounds());
		passObstacles(1);

		tapOn(R.drawable.play);
		draw();
		assertEquals(waiting, view.bird.getBounds());
		assertNull(find(R.drawable.blocker));
		assertNull(find(R.drawable.font_big_0));
		tap(0, 0);
		toGameOver();
		assertEquals(0, view.scoreSprite.getCurrentScore());
		// The saved best of 1 survives both the new game and its lower score.
		assertEquals(1, PrefUtil.getHighestScore(activity));
		assertNull(find(R.drawable.new_best));
	}

	@Test
	public void shareSendsTheMarketUrlAndATapBesideDoesNothing() {
		start();
		tap(0, 0);
		toGameOver();
		tapOn(R.drawable.share);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(Utils.MARKET_URL));

		// The top-left corner is neither Play nor Share.
		tap(0, 0);
		draw();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals(Sprite.STATUS_GAME_OVER, view.status);
	}

	@Test
	public void adIsShownOnceDue() {
		start();
		assertTrue(UtilAds.INTERSTITIAL_AD.isLoaded());
		// The ad is due only after FREQUENCY counted games, so no log appears until the loop ends.
		for (int game = 1; game <= UtilAds.FREQUENCY; game++) {
			assertTrue(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
			tap(0, 0);
			toGameOver();
			tapOn(R.drawable.play);
		}
		assertFalse(ShadowLog.getLogsForTag("InterstitialAd").isEmpty());
		// The stub clears loaded on show, so true here means the ad was loaded again afterwards.
		assertTrue(UtilAds.INTERSTITIAL_AD.isLoaded());
	}
}
