/*
 * Runs the game as a view that redraws itself: each onDraw paints the sky, adds obstacles while
 * running, draws the sprites in list order, sums their points, checks collisions with the bird and
 * drops finished sprites. status, passed to every sprite, decides whether they move. Taps set it
 * running, and after game over they go to the panel for a new game or a share.
 */
package com.selravo.flyingbird;

import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.selravo.flyingbird.sprites.BirdSprite;
import com.selravo.flyingbird.sprites.BlockerSprite;
import com.selravo.flyingbird.sprites.GameOverSprite;
import com.selravo.flyingbird.sprites.ScoreSprite;
import com.selravo.flyingbird.sprites.SplashSprite;
import com.selravo.flyingbird.sprites.Sprite;
import com.selravo.flyingbird.utils.PrefUtil;
import com.selravo.flyingbird.utils.Utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The game: draws the sprites each frame and redraws itself, adds obstacles, keeps the score and
 * the status, and turns taps into flaps, a new game or a share.
 */
public class GameView extends View {

	private static final int SKY = Color.rgb(78, 192, 202);

	/**
	 * Frames between two obstacles.
	 */
	private static final int BLOCKER_FRAMES = 60;

	private final MainActivity activity;
	private final Paint paint = new Paint();

	private final List<Sprite> sprites = new ArrayList<Sprite>();
	private final GameOverSprite gameOverSprite;
	final ScoreSprite scoreSprite;
	BirdSprite bird;
	int status;
	/**
	 * Counted only while running. The post-increment makes frames 0, 60, 120 and so on each add an
	 * obstacle, so one appears on the first running frame.
	 */
	private int frames;

	public GameView(MainActivity activity) {
		super(activity);
		this.activity = activity;
		scoreSprite = new ScoreSprite(activity);
		gameOverSprite = new GameOverSprite(activity);
		reset();
	}

	/**
	 * The score and game-over sprites are kept and reused. The bird is new, and obstacles and the
	 * splash are dropped by the clear.
	 */
	private void reset() {
		sprites.clear();
		bird = new BirdSprite(activity);
		sprites.add(bird);
		sprites.add(scoreSprite);
		sprites.add(gameOverSprite);
		scoreSprite.setCurrentScore(0);
		frames = 0;
		status = Sprite.STATUS_NOT_STARTED;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(SKY);
		boolean normal = status == Sprite.STATUS_NORMAL;
		// Obstacles go first, so that the bird and the score are drawn over them.
		if (normal && frames++ % BLOCKER_FRAMES == 0)
			sprites.add(0, new BlockerSprite(activity, bird));

		int score = scoreSprite.getCurrentScore();
		boolean hit = false;
		// An iterator lets finished sprites be removed inside the loop.
		for (Iterator<Sprite> it = sprites.iterator(); it.hasNext();) {
			Sprite s = it.next();
			s.onDraw(canvas, paint, status);
			// Points and hits count only while running; for example, a score of 2 plus an obstacle
			// passing the bird this frame gives 3.
			if (normal) {
				score += s.getScore();
				hit |= s.isHit(bird);
			}
			if (!s.isAlive())
				it.remove();
		}

		if (normal) {
			scoreSprite.setCurrentScore(score);
			if (hit || !bird.isAlive())
				gameOver(score);
		}
		invalidate();
	}

	private void gameOver(int score) {
		status = Sprite.STATUS_GAME_OVER;
		sprites.add(new SplashSprite());
		gameOverSprite.setCurrentScore(score);
		// Only a strictly higher score is saved.
		if (score > PrefUtil.BEST_SCORE)
			PrefUtil.setHighestScore(activity, score);
		activity.manageInterstitialAd();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the press starts anything, but true is returned for the rest of the gesture too.
		if (event.getAction() != MotionEvent.ACTION_DOWN)
			return true;

		if (status != Sprite.STATUS_GAME_OVER) {
			status = Sprite.STATUS_NORMAL;
			bird.flap();
		} else {
			GameOverSprite.TAP tap = gameOverSprite.onTap((int) event.getX(), (int) event.getY());
			if (tap == GameOverSprite.TAP.PLAY) {
				PrefUtil.initBestScores(activity);
				reset();
			} else if (tap == GameOverSprite.TAP.SHARE) {
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("text/plain");
				share.putExtra(Intent.EXTRA_TEXT, Utils.MARKET_URL);
				activity.startActivity(Intent.createChooser(share, null));
			}
		}
		return true;
	}
}
