package com.selravo.flyingbird.sprites;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.selravo.flyingbird.R;
import com.selravo.flyingbird.utils.ViewUtil;

/**
 * An obstacle entering at the right edge: an upper and a lower part, each a screen high, around a
 * gap at a random height. It moves left while the game runs and gives one point once it has
 * passed the bird.
 */
public class BlockerSprite implements Sprite {

	private BirdSprite bird;
	private boolean scored;

	private Drawable upper;
	private Drawable lower;
	private int blockerWidth;
	private int speed;

	private int x;
	private int gapTop;
	private int gapBottom;
	private int height;

	public BlockerSprite(Context ctx, BirdSprite bird) {
		Resources res = ctx.getResources();

		this.bird = bird;
		this.height = ViewUtil.getScreenHeight(ctx);
		this.x = ViewUtil.getScreenWidth(ctx);

		upper = res.getDrawable(R.drawable.blocker);
		lower = res.getDrawable(R.drawable.blocker);
		blockerWidth = ViewUtil.dipResourceToPx(ctx, R.dimen.blocker_width);
		speed = ViewUtil.dipResourceToPx(ctx, R.dimen.blocker_speed);

		// The gap lies between an eighth of the screen from the top and an eighth from the bottom.
		int gap = ViewUtil.dipResourceToPx(ctx, R.dimen.blocker_gap);
		// nextInt needs a positive bound, so gap must be under three quarters of the height. With
		// a height of 800 and a gap of 200, gapTop falls in 100..499 and gapBottom stays at or
		// above 699.
		gapTop = height / 8 + RANDOM.nextInt(height * 3 / 4 - gap);
		gapBottom = gapTop + gap;
		place();
	}

	private void place() {
		// Each part is a full screen high, so its far end is always off screen, wherever the gap
		// lies.
		upper.setBounds(x, gapTop - height, x + blockerWidth, gapTop);
		lower.setBounds(x, gapBottom, x + blockerWidth, gapBottom + height);
	}

	@Override
	public void onDraw(Canvas canvas, Paint globalPaint, int status) {
		if (status == STATUS_NORMAL) {
			// Moves only while the game runs, so it freezes at game over.
			x -= speed;
			place();
		}
		upper.draw(canvas);
		lower.draw(canvas);
	}

	/**
	 * @return false once off the left edge
	 */
	@Override
	public boolean isAlive() {
		// Alive while any column of it is still on screen.
		return x + blockerWidth > 0;
	}

	/**
	 * @return true when s is a bird whose bounds overlap either part
	 */
	@Override
	public boolean isHit(Sprite s) {
		if (s instanceof BirdSprite) {
			Rect b = ((BirdSprite) s).getBounds();
			return Rect.intersects(upper.getBounds(), b) || Rect.intersects(lower.getBounds(), b);
		}
		return false;
	}

	/**
	 * @return 1 the first time it is asked after the obstacle has passed the bird, else 0
	 */
	@Override
	public int getScore() {
		// GameView asks every frame. The scored flag limits it to one point, given only once the
		// right edge is strictly left of the bird.
		if (!scored && x + blockerWidth < bird.getBounds().left) {
			scored = true;
			return 1;
		}
		return 0;
	}

}
