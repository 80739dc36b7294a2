/*
 * Draws a ring and a progress arc inside the largest square that fits within the padding, centred
 * in the view. setMax and setProgress only store the value and invalidate, so the geometry and
 * sweep are recomputed on every onDraw.
 */
package com.dalvono.dialclient.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Round progress bar: a grey ring with an arc from the top, clockwise, covering progress/max of it.
 */
public class CircularSeekBar extends View {

	private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF bounds = new RectF();
	private int max = 100;
	private int progress;

	public CircularSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		// A 6 dp stroke converted to pixels; for example, density 2 gives 12 px.
		float stroke = 6 * getResources().getDisplayMetrics().density;
		ringPaint.setStyle(Paint.Style.STROKE);
		ringPaint.setStrokeWidth(stroke);
		ringPaint.setColor(Color.DKGRAY);
		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(stroke);
		arcPaint.setColor(Color.rgb(0x33, 0xb5, 0xe5));
	}

	public void setMax(int max) {
		this.max = max;
		invalidate();
	}

	public void setProgress(int progress) {
		this.progress = progress;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// The bounds are inset by half the stroke so the stroke stays inside the square.
		float half = ringPaint.getStrokeWidth() / 2;
		float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		// Example: a 200 by 120 view with no padding and a 6 px stroke gives size 120, left 40,
		// top 0, and bounds 43, 3, 157, 117.
		float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
		float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
		bounds.set(left + half, top + half, left + size - half, top + size - half);
		canvas.drawArc(bounds, 0, 360, false, ringPaint);
		// progress above max fills the ring
		float sweep = max > 0 ? 360f * Math.max(0, Math.min(progress, max)) / max : 0;
		// Starts at -90, the top of the ring. Progress 25 of max 100 gives a sweep of 90, a
		// clockwise quarter. A max of 0 or less draws no arc, and negative progress counts as 0.
		canvas.drawArc(bounds, -90, sweep, false, arcPaint);
	}
}
