/*
 * A scrolling strip of text tabs kept in step with a ViewPager. setViewPager builds one TextView
 * per page title inside a LinearLayout and takes over the pager's page-change callbacks. Each
 * callback updates position and offset, which onDraw uses to place an underline under the current
 * tab, sliding it toward the next tab while a page is dragged. Each callback is then forwarded to
 * the listener given to setOnPageChangeListener, because the pager's own single listener slot is
 * now held by the strip.
 */
package com.onetvremote.ui.pagerslidingtabstrip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling row of tabs, one per page title of a ViewPager. A tap on a tab opens its page, a
 * line marks the selected tab, and page changes are passed on to the listener that is set here.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

	private final LinearLayout tabs;
	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private ViewPager pager;
	/**
	 * Receives every callback after the strip has updated itself. When it is null, nothing is
	 * forwarded.
	 */
	private ViewPager.OnPageChangeListener listener;
	private int position;
	private float offset;

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFillViewport(true);
		// A ViewGroup skips onDraw unless this flag is cleared, and the underline is drawn in
		// onDraw.
		setWillNotDraw(false);
		setHorizontalScrollBarEnabled(false);
		indicatorHeight = (int) (3 * getResources().getDisplayMetrics().density);
		indicatorPaint.setColor(0xff666666);
		tabs = new LinearLayout(context);
		// The LinearLayout is the scroll view's only child. Fill-viewport stretches it to the
		// strip's width when the tabs are narrower than that.
		addView(tabs, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setViewPager(ViewPager pager) {
		this.pager = pager;
		pager.setOnPageChangeListener(this);
		// Old tabs are removed so a second call rebuilds them. The pager's adapter must already be
		// set, because its count and titles are read here.
		tabs.removeAllViews();
		int padding = (int) (16 * getResources().getDisplayMetrics().density);
		for (int i = 0; i < pager.getAdapter().getCount(); i++) {
			// page is a final copy of i, so each click handler captures its own index.
			final int page = i;
			TextView tab = new TextView(getContext());
			tab.setText(pager.getAdapter().getPageTitle(i));
			tab.setTextColor(Color.WHITE);
			tab.setGravity(Gravity.CENTER);
			tab.setPadding(padding, 0, padding, 0);
			tab.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					PagerSlidingTabStrip.this.pager.setCurrentItem(page);
				}
			});
			// WRAP_CONTENT with weight 1 lets the tabs share spare width when they all fit, and
			// scroll when they do not.
			tabs.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, 1));
		}
		position = pager.getCurrentItem();
		offset = 0;
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	public void setIndicatorColor(int color) {
		indicatorPaint.setColor(color);
		invalidate();
	}

	/**
	 * position is the page at the left of the drag, and positionOffset is the fraction, from 0 to
	 * 1, moved toward the next page.
	 */
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		this.position = position;
		offset = positionOffset;
		invalidate();
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	public void onPageSelected(int position) {
		this.position = position;
		offset = 0;
		View tab = tabs.getChildAt(position);
		if (tab != null) {
			// Scrolls so the selected tab is centred. A 200 px tab at left 900 in a 480 px strip
			// scrolls to 900 - 140 = 760.
			smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
		}
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		View tab = tabs.getChildAt(position);
		if (tab == null) {
			return;
		}
		// while a page is dragged, the line slides towards the next tab
		float left = tab.getLeft();
		float right = tab.getRight();
		View next = tabs.getChildAt(position + 1);
		// Example: with offset 0.25, a tab spanning 0 to 200 and the next spanning 200 to 350, the
		// line runs from 50 to 237.5. On the last tab there is no next view, so the line stays
		// put.
		if (next != null && offset > 0) {
			left += (next.getLeft() - left) * offset;
			right += (next.getRight() - right) * offset;
		}
		// The line lies along the bottom edge and is indicatorHeight pixels tall, which is 3 dp.
		canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
	}
}
