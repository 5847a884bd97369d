/*
 * Draws a cover bitmap stretched to its bounds and animates the view itself. startSpin runs a 20
 * ms one-degree turn with a CoverSpinListener attached, setCover queues the next bitmap behind a
 * fade_out set with CoverImageListener, and animateOut plays slide_out with CoverResetListener.
 * The static accessors let other classes set coverImage and read paused and newCover.
 */
package com.meltavex.ntc.fm.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.meltavex.ntc.fm.R;

import unnamed.CoverImageListener;
import unnamed.CoverResetListener;
import unnamed.CoverSpinListener;

public class CDCover extends View {
	private Matrix matrix;
	private Bitmap coverImage;
	private boolean paused;
	public float startRotation;
	public float rotation;
	public RotateAnimation rotateAnimation;
	private Bitmap newCover;

	public CDCover(final Context context) {
		super(context);
		init();
	}

	public CDCover(final Context context, final AttributeSet attributes) {
		super(context, attributes);
		init();
	}

	private void init() {
		matrix = new Matrix();
		startRotation = 0;
		// Rotation sits one degree past startRotation, so each run of rotateAnimation turns the
		// view 1 degree about its center in 20 ms.
		rotation = startRotation + 1;
		rotateAnimation = new RotateAnimation(startRotation, rotation, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);

		rotateAnimation.setDuration(20);

		final LinearInterpolator interpolator = new LinearInterpolator();
		rotateAnimation.setInterpolator(interpolator);
	}

	public void startSpin() {
		// Fill-after keeps the rotated transform once the run ends instead of snapping back to the
		// start angle.
		rotateAnimation.setFillAfter(true);
		rotateAnimation.setFillEnabled(true);

		rotateAnimation.setAnimationListener(new CoverSpinListener(this));
		paused = false;
		startAnimation(rotateAnimation);
	}

	public void animateRotation(final Context context) {
		// From and to are both rotation, so this part only holds the current angle while the fade
		// plays.
		final RotateAnimation slowdown = new RotateAnimation(rotation, rotation, RotateAnimation.RELATIVE_TO_SELF,
				0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);

		final AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.fade_out);
		set.addAnimation(slowdown);
		set.setAnimationListener(new CoverImageListener(CDCover.this));

		startAnimation(set);
	}

	public void setCover(final Context context, final Bitmap newCover) {
		// coverImage is not replaced here, so the old image keeps drawing during the fade;
		// newCover waits until it is read through getNewCover.
		this.newCover = newCover;
		animateRotation(context);
	}

	public void pause() {
		paused = true;
	}

	public void animateOut(final Context context) {
		final AnimationSet set = (AnimationSet) AnimationUtils.loadAnimation(context, R.anim.slide_out);
		set.setAnimationListener(new CoverResetListener(this));
		startAnimation(set);
	}

	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		if (coverImage != null) {
			matrix.reset();
			// Each axis is scaled separately, so the aspect ratio is not kept: a 200x200 bitmap in
			// a 400x300 view is scaled 2.0 by 1.5.
			matrix.preScale((float) getWidth() / coverImage.getWidth(), (float) getHeight() / coverImage.getHeight());
			canvas.drawBitmap(coverImage, matrix, null);
		}
	}

	public static void setCoverImage(CDCover cover, Bitmap bitmap) {
		cover.coverImage = bitmap;
	}

	public static boolean isPaused(CDCover cover) {
		return cover.paused;
	}

	public static Bitmap getNewCover(CDCover cover) {
		return cover.newCover;
	}
}
