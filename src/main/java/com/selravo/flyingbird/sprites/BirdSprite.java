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
 * The bird, at a quarter of the screen's width: it waits mid-height until the game runs, then
 * falls with gravity and rises on each flap.
 */
public class BirdSprite implements Sprite {

	private Drawable bird;
	private int birdWidth;
	private int birdHeight;

	private int flap;
	private int gravity;
	private int speed;

	private int x;
	private int y;
	private int height;

	public BirdSprite(Context ctx) {
		Resources res = ctx.getResources();

		this.height = ViewUtil.getScreenHeight(ctx);

		bird = res.getDrawable(R.drawable.bird);
		birdWidth = ViewUtil.dipResourceToPx(ctx, R.dimen.bird_width);
		// Keeps the drawable's aspect ratio, with integer division: a width of 40 px on a 34×24
		// image gives 960 / 34 = 28 px.
		birdHeight = (birdWidth * bird.getIntrinsicHeight()) / bird.getIntrinsicWidth();
		flap = ViewUtil.dipResourceToPx(ctx, R.dimen.bird_flap);
		gravity = ViewUtil.dipResourceToPx(ctx, R.dimen.bird_gravity);

		x = ViewUtil.getScreenWidth(ctx) / 4;
		y = height / 2 - birdHeight / 2;
		bird.setBounds(x, y, x + birdWidth, y + birdHeight);
	}

	@Override
	public void onDraw(Canvas canvas, Paint globalPaint, int status) {
		if (status == STATUS_NORMAL) {
			// y grows downwards, so gravity adds to a positive fall speed each frame.
			speed += gravity;
			y += speed;
			bird.setBounds(x, y, x + birdWidth, y + birdHeight);
		}
		bird.draw(canvas);
	}

	public void flap() {
		// Sets the speed rather than adding to it, so every flap rises the same, however fast the
		// bird was falling.
		speed = -flap;
	}

	public Rect getBounds() {
		return bird.getBounds();
	}

	/**
	 * @return false once the bird has fallen below the screen
	 */
	@Override
	public boolean isAlive() {
		// Only the bottom edge counts, so a bird above the screen stays alive.
		return y < height;
	}

	@Override
	public boolean isHit(Sprite s) {
		// Collisions are tested by the obstacles against the bird, never the other way round.
		return false;
	}

	@Override
	public int getScore() {
		return 0;
	}

}
