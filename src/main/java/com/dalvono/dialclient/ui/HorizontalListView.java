/*
 * An AdapterView that builds one child per adapter item in onMeasure, lays the children left to
 * right in onLayout, and scrolls by moving its own scroll offset instead of moving the children.
 * The DataSetObserver sets dataChanged and requests a layout, so any adapter change rebuilds all
 * children on the next measure pass. Touches pass through dispatchTouchEvent to the
 * GestureDetector. A drag calls scrollTo, a fling runs through the Scroller that computeScroll
 * drains each frame, and a tap is matched to a child after adding the scroll offset. Every scroll
 * goes through the scrollTo override, which clamps it to the range from maxScroll.
 */
package com.dalvono.dialclient.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

/**
 * Shows its adapter's item views side by side in one row. Dragging or flinging scrolls the row
 * sideways, and a tap on an item goes to the OnItemClickListener with the item's position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter adapter;
	/**
	 * Set by the observer, including through setAdapter. onMeasure clears it before rebuilding, so
	 * several changes before one layout cause only one rebuild.
	 */
	private boolean dataChanged;
	/**
	 * Becomes true once a drag starts in the current gesture, and onInterceptTouchEvent then takes
	 * the rest of the events away from the children. It is reset on every ACTION_DOWN.
	 */
	private boolean dragging;
	private final Scroller scroller;
	private final GestureDetector detector;
	private final DataSetObserver observer = new DataSetObserver() {
		@Override
		public void onChanged() {
			dataChanged = true;
			requestLayout();
			invalidate();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new Scroller(context);
		detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Stops a running fling, so a new touch holds the row where it is.
				scroller.forceFinished(true);
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
				dragging = true;
				// Keeps a parent scroll container from taking over the sideways drag.
				getParent().requestDisallowInterceptTouchEvent(true);
				// dx is the previous x minus the current x. A finger moving left gives a positive
				// dx, which raises scrollX and shows items further right. The override clamps the
				// result.
				scrollTo(getScrollX() + (int) dx, 0);
				return true;
			}

			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
				// Velocity is negated because the content moves opposite to the finger. The bounds
				// 0..maxScroll keep the fling from overshooting.
				scroller.fling(getScrollX(), 0, (int) -vx, 0, 0, maxScroll(), 0, 0);
				invalidate();
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Turns the tap into content coordinates. With scrollX 300, a tap at x 50 looks
				// for the child that spans 350.
				int x = (int) e.getX() + getScrollX();
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (x >= child.getLeft() && x < child.getRight()) {
						// The child index is used as the adapter position. This holds because
						// onMeasure adds exactly one child per item, in order.
						performItemClick(child, i, adapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (this.adapter != null) {
			this.adapter.unregisterDataSetObserver(observer);
		}
		this.adapter = adapter;
		if (adapter != null) {
			adapter.registerDataSetObserver(observer);
		}
		// Goes back to the start, since the old offset has no meaning for a new adapter.
		scrollTo(0, 0);
		// Forces a rebuild even for a null adapter, which leaves the row empty.
		observer.onChanged();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
		if (position >= 0 && position < getChildCount()) {
			// Positions refer to children, so this has effect only after a measure pass has built
			// them, and out-of-range positions are ignored. Subtracting the left padding puts the
			// item at the padded left edge.
			scrollTo(getChildAt(position).getLeft() - getPaddingLeft(), 0);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (dataChanged) {
			dataChanged = false;
			removeAllViewsInLayout();
			for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
				// No convertView is passed, so each rebuild asks the adapter for a view for every
				// item.
				View child = adapter.getView(i, null, this);
				LayoutParams lp = child.getLayoutParams();
				addViewInLayout(child, -1, lp != null ? lp
						: new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT), true);
			}
		}
		int height = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			LayoutParams lp = child.getLayoutParams();
			// Width is exact when the layout params give a positive size, and otherwise unbounded
			// so the child takes its natural width. Height uses the usual child spec, less the
			// vertical padding.
			child.measure(lp.width > 0 ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
					: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), lp.height));
			// The row takes the height of its tallest child.
			height = Math.max(height, child.getMeasuredHeight());
		}
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int x = getPaddingLeft();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Children sit edge to edge with no gap. The right padding counts only in maxScroll.
			child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
			x += child.getMeasuredWidth();
		}
		// Clamps the offset again, because a shorter row or a wider view can push maxScroll below
		// the current scrollX.
		scrollTo(getScrollX(), 0);
	}

	// how far the row can scroll before its last item reaches the right edge
	private int maxScroll() {
		int count = getChildCount();
		// Example: a last child ending at 1000, right padding 20 and width 400 give a maximum of
		// 620. Content narrower than the view gives 0.
		int end = count == 0 ? 0 : getChildAt(count - 1).getRight() + getPaddingRight();
		return Math.max(0, end - getWidth());
	}

	@Override
	public void scrollTo(int x, int y) {
		// y is dropped, so the row never scrolls vertically.
		super.scrollTo(Math.max(0, Math.min(x, maxScroll())), 0);
	}

	@Override
	public void computeScroll() {
		if (scroller.computeScrollOffset()) {
			// Keeps asking for frames until the Scroller reports that the fling is done.
			scrollTo(scroller.getCurrX(), 0);
			invalidate();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			dragging = false;
		}
		// Children see every event first, and the detector still gets it afterwards, so a tap
		// reaches both a child and onSingleTapUp.
		boolean handled = super.dispatchTouchEvent(ev);
		return detector.onTouchEvent(ev) || handled;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return dragging;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// Returns true so the view keeps getting the gesture after ACTION_DOWN even when no child
		// consumes it.
		return true;
	}
}
