/*
 * Draws the game-over panel: a medal chosen from the last score, play and share buttons, the last
 * and best scores in small digit images, and a new-best badge. The constructor sizes every
 * drawable once from the screen size and dimension resources. It centres the medal and places the
 * other pieces relative to the medal's top-left corner or to each other. setCurrentScore should be
 * called before the game-over frame; the best score and badge flag are read from PrefUtil's static
 * fields at draw time. onTap maps a touch to the button under it.
 */
package com.selravo.flyingbird.sprites;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

import com.selravo.flyingbird.R;
import com.selravo.flyingbird.utils.PrefUtil;
import com.selravo.flyingbird.utils.ViewUtil;

public class GameOverSprite implements Sprite {

	private boolean alive = true;

	private int currentScore;

	private Drawable[] medals;
    /**
     * onDraw indexes this array by score band: index 0 is drawn below 5 points and index 4 from 30
     * up, so the order matters.
     */
    private int[] idMedals = new int[] { R.drawable.no_medal, R.drawable.medals_3, R.drawable.medals_2, R.drawable.medals_1,
            R.drawable.medals_0 };
    private int medalWidth;
    private int medalHeight;

    private Drawable play;
    private int playWidth;
    private int playHeight;
    private int playMarginTop;

    private Drawable share;
    private int shareWidth;
    private int shareHeight;
    private int shareMarginTop;

	private Drawable[] digits;
	private int[] idDigits = new int[] { R.drawable.font_small_0,
			R.drawable.font_small_1, R.drawable.font_small_2,
			R.drawable.font_small_3, R.drawable.font_small_4,
			R.drawable.font_small_5, R.drawable.font_small_6,
			R.drawable.font_small_7, R.drawable.font_small_8,
			R.drawable.font_small_9 };

	private int fontWidth;
	private int fontHeight;

    private Drawable newBest;
    private int newBestWidth;
    private int newBestHeight;
    private int newBestMarginTop;
    private int newBestMarginLeft;
	private int bestMarginTop;
	private int scoreMarginTop;
	private int marginRight;

	private int width;
	private int height;

	
	public GameOverSprite(Context ctx) {
		Resources res = ctx.getResources();
		
		this.height = ViewUtil.getScreenHeight(ctx);
		this.width = ViewUtil.getScreenWidth(ctx);
		
		// Medals
		medals = new Drawable[idMedals.length];
		for (int i = 0; i < idMedals.length; i++)
			medals[i] = res.getDrawable(idMedals[i]);

		medalWidth = ViewUtil.dipResourceToPx(ctx, R.dimen.medals_width);
		// Height keeps the first medal's aspect ratio and is used for every medal; a 120 px width
		// on a 60x40 image gives 120*40/60 = 80 px, multiplying first to keep integer precision.
		medalHeight = (medalWidth * medals[0].getIntrinsicHeight())
				/ medals[0].getIntrinsicWidth();

		// All medals share one centred rectangle; halving each side separately drops a pixel on
		// odd sizes, e.g. a width of 101 gives 50+50 = 100.
		for (int i = 0; i < idMedals.length; i++)
			medals[i].setBounds(width / 2 - medalWidth / 2, height / 2
					- medalHeight / 2, width / 2 + medalWidth / 2, height / 2
					+ medalHeight / 2);

		// Play
		play = res.getDrawable(R.drawable.play);
		playWidth = ViewUtil.dipResourceToPx(ctx, R.dimen.play_width);
		playHeight = (playWidth * play.getIntrinsicHeight()) / play.getIntrinsicWidth();
		playMarginTop = ViewUtil.dipResourceToPx(ctx, R.dimen.play_margin_top);

		// Play is offset from the medal's top edge, not its bottom, so the margin must exceed the
		// medal height for play to sit below it.
		int top = height / 2 - medalHeight / 2 + playMarginTop;
		play.setBounds(width / 2 - playWidth / 2, top, width / 2 + playWidth / 2, top + playHeight);

        // Share
        share = res.getDrawable(R.drawable.share);
        shareWidth = ViewUtil.dipResourceToPx(ctx, R.dimen.share_width);
        shareHeight = (shareWidth * share.getIntrinsicHeight()) / share.getIntrinsicWidth();
        shareMarginTop = ViewUtil.dipResourceToPx(ctx, R.dimen.share_margin_top);

        top = play.getBounds().bottom + shareMarginTop;
        share.setBounds(width / 2 - shareWidth / 2, top, width / 2 + shareWidth / 2, top + shareHeight);

        // Score
        digits = new Drawable[idDigits.length];
		for (int i = 0; i < idDigits.length; i++)
			digits[i] = res.getDrawable(idDigits[i]);

		fontWidth = ViewUtil.dipResourceToPx(ctx, R.dimen.small_font_width);
		fontHeight = (fontWidth * digits[0].getIntrinsicHeight()) / digits[0].getIntrinsicWidth();

		scoreMarginTop = ViewUtil.dipResourceToPx(ctx, R.dimen.small_font_score_margin_top);
		bestMarginTop = ViewUtil.dipResourceToPx(ctx, R.dimen.small_font_best_margin_top);
		marginRight = ViewUtil.dipResourceToPx(ctx, R.dimen.small_font_margin_right);

        newBest = res.getDrawable(R.drawable.new_best);
        newBestWidth = ViewUtil.dipResourceToPx(ctx, R.dimen.new_best_width);
        newBestHeight = (newBestWidth * newBest.getIntrinsicHeight()) / newBest.getIntrinsicWidth();
        newBestMarginLeft = ViewUtil.dipResourceToPx(ctx, R.dimen.new_margin_left);
        newBestMarginTop = ViewUtil.dipResourceToPx(ctx, R.dimen.new_margin_top);

        // The badge is anchored to the medal's top-left corner; every medal has the same bounds,
        // so medals[0] stands for whichever one is drawn.
        int left = medals[0].getBounds().left + newBestMarginLeft;
        top = medals[0].getBounds().top + newBestMarginTop;
        newBest.setBounds(left, top, left + newBestWidth, top + newBestHeight);
	}

	@Override
	public void onDraw(Canvas canvas, Paint globalPaint, int status) {
		// Nothing is drawn in any other status. The medal bands are tested from the top: a score
		// of 12 fails 30 and 20, passes 10 and draws medals[2].
		if (status == STATUS_GAME_OVER) {
            // Draw medal
            if (currentScore >= 30)
                medals[4].draw(canvas);
            else if (currentScore >= 20)
                medals[3].draw(canvas);
            else if (currentScore >= 10)
                medals[2].draw(canvas);
            else if (currentScore >= 5)
                medals[1].draw(canvas);
            else
                medals[0].draw(canvas);

            // Draw Play
            play.draw(canvas);

            // Draw Share
            share.draw(canvas);

			// Draw last score
			char[] chars = Integer.toString(currentScore).toCharArray();
			// The row is right-aligned at xPos: characters are taken from the last one backwards,
			// each one font width further left. With score 123, fontWidth 20 and xPos 200, '3'
			// covers 180–200, '2' 160–180 and '1' 140–160.
			int xPos = (medals[0].getBounds().left + marginRight);
			int yPos = medals[0].getBounds().top + scoreMarginTop;
			for (int i = 0; i < chars.length; i++) {
				int digit = Character
						.getNumericValue(chars[chars.length - 1 - i]);
				Drawable d = digits[digit];
				// Both rows share the same digit drawables, so bounds are set right before each
				// draw.
				d.setBounds(xPos - fontWidth * (i + 1), yPos, xPos - fontWidth * i, yPos + fontHeight);
				d.draw(canvas);
			}

			// Draw best score
			chars = Integer.toString(PrefUtil.BEST_SCORE).toCharArray();
			// Same right-aligned layout, lower by the best-score margin, using the value PrefUtil
			// last loaded or stored.
			xPos = (medals[0].getBounds().left + marginRight);
			yPos = medals[0].getBounds().top + bestMarginTop;
			for (int i = 0; i < chars.length; i++) {
				int digit = Character
						.getNumericValue(chars[chars.length - 1 - i]);
				Drawable d = digits[digit];
				d.setBounds(xPos - fontWidth * (i + 1), yPos, xPos - fontWidth * i, yPos + fontHeight);
				d.draw(canvas);
			}

            // The flag is set by PrefUtil.setHighestScore and cleared by initBestScores.
            if (PrefUtil.NEW_BEST_SCORE)
                newBest.draw(canvas);
		}
	}

	@Override
	public boolean isAlive() {
		return alive;
	}

	@Override
	public boolean isHit(Sprite s) {
		return false;
	}

	public void setCurrentScore(int currentScore) {
		this.currentScore = currentScore;
	}

	@Override
	public int getScore() {
		return 0;
	}

    public TAP onTap(int x, int y) {
        // Play is tested first, so a point inside both rectangles counts as PLAY; x and y are
        // expected in the screen pixels the constructor laid out.
        if (play.getBounds().contains(x, y)) {
            return TAP.PLAY;
        }
        else if (share.getBounds().contains(x, y)) {
            return TAP.SHARE;
        }
        else {
            return TAP.NONE;
        }

    }

    public static enum TAP {
        PLAY, SHARE, NONE
    }

}
