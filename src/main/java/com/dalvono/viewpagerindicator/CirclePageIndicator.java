/*
 * Draws one circle per page of an attached ViewPager and fills the circle of the selected page.
 * setViewPager makes the indicator the pager's page-change listener and reads the current item.
 * After that, onPageSelected updates current and redraws. onDraw reads the page count from the
 * adapter on every draw, so nothing is drawn until a pager with an adapter is set.
 */
package com.dalvono.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page of a ViewPager, with the dot of the current page filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

	private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float radius;
	private ViewPager pager;
	private int current;

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The radius is 4 dp: 4 px at density 1, or 12 px at density 3. The stroke width is a
		// quarter of it.
		radius = 4 * getResources().getDisplayMetrics().density;
		fillPaint.setColor(Color.WHITE);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(radius / 4);
		strokePaint.setColor(Color.GRAY);
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		// setOnPageChangeListener replaces any listener already on the pager, so only one
		// component can follow the pager this way.
		pager.setOnPageChangeListener(this);
		current = pager.getCurrentItem();
		invalidate();
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		current = position;
		invalidate();
	}

	public void onPageScrollStateChanged(int state) {
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The height is two radii, plus one stroke width, plus the padding. At radius 12 and
		// stroke 3 that is 27 px before padding, and resolveSize keeps it within the parent's
		// spec.
		int height = (int) (radius * 2 + strokePaint.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int count = pager == null || pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
		// dots are 3 radii apart, centred in the view
		float step = radius * 3;
		// The first centre is chosen to centre the row. A 300 px width, radius 12 (step 36) and 5
		// pages give x = (300 - 144) / 2 = 78, so the centres run from 78 to 222. With a count of
		// 0 the loop draws nothing.
		float x = (getWidth() - step * (count - 1)) / 2;
		float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			// Pages other than the current one use the stroke paint, so they show as grey rings.
			canvas.drawCircle(x + i * step, y, radius, i == current ? fillPaint : strokePaint);
		}
	}
}
