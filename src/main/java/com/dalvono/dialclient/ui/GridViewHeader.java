/*
 * Keeps the caller's adapter in itemAdapter and gives the grid a HeaderAdapter wrapping it
 * whenever headers exist. Adding a header re-sets the stored adapter so the wrapper sees the new
 * count. HeaderAdapter maps each position below h*n to a header row and shifts the rest by h*n
 * into the wrapped adapter. Data set observers go to the wrapped adapter, so its changes refresh
 * the grid.
 */
package com.dalvono.dialclient.ui;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * GridView with header views above its items. Each header fills a whole row: it takes the row's
 * first cell and stretches over the grid's width, and the other cells of the row are blank. So
 * with n columns and h headers the first item is at position h*n, and header cells are not
 * clickable.
 */
public class GridViewHeader extends GridView {

	/**
	 * Holds the FrameLayout wrappers in the order they were added, not the views passed in.
	 */
	private final List<View> headers = new ArrayList<View>();
	private ListAdapter itemAdapter;

	public GridViewHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHeaderView(View view) {
		FrameLayout row = new FrameLayout(getContext()) {
			@Override
			protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
				// Measures the wrapper at exactly the grid's inner width, so the header spans
				// every column instead of one cell.
				int width = GridViewHeader.this.getMeasuredWidth() - GridViewHeader.this.getPaddingLeft()
						- GridViewHeader.this.getPaddingRight();
				super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), heightMeasureSpec);
			}
		};
		row.addView(view);
		headers.add(row);
		// Headers added before any adapter take effect when setAdapter is first called.
		if (itemAdapter != null) {
			setAdapter(itemAdapter);
		}
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		itemAdapter = adapter;
		// With no headers or a null adapter, the grid gets the adapter itself, unwrapped.
		super.setAdapter(adapter == null || headers.isEmpty() ? adapter : new HeaderAdapter(adapter));
	}

	private int columns() {
		// Kept at 1 or more so the division and modulo in getView never use zero or a negative
		// column count.
		return Math.max(1, getNumColumns());
	}

	/** Puts the header rows in front of the items of the wrapped adapter. */
	private class HeaderAdapter extends BaseAdapter {
		private final ListAdapter items;

		HeaderAdapter(ListAdapter items) {
			this.items = items;
		}

		private int headerCells() {
			// Example: 2 headers in 3 columns give 6 header cells, so item 0 sits at position 6.
			return headers.size() * columns();
		}

		public int getCount() {
			return headerCells() + items.getCount();
		}

		public Object getItem(int position) {
			// Header cells report a null item and id -1.
			return position < headerCells() ? null : items.getItem(position - headerCells());
		}

		public long getItemId(int position) {
			return position < headerCells() ? -1 : items.getItemId(position - headerCells());
		}

		@Override
		public boolean hasStableIds() {
			return items.hasStableIds();
		}

		@Override
		public boolean areAllItemsEnabled() {
			// False because header cells are never enabled.
			return false;
		}

		@Override
		public boolean isEnabled(int position) {
			return position >= headerCells() && items.isEnabled(position - headerCells());
		}

		@Override
		public int getViewTypeCount() {
			// The header type is negative, a type the list's recycler does not keep, so the
			// wrapped adapter's count is enough.
			return items.getViewTypeCount();
		}

		@Override
		public int getItemViewType(int position) {
			return position < headerCells() ? ITEM_VIEW_TYPE_HEADER_OR_FOOTER
					: items.getItemViewType(position - headerCells());
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			if (position >= headerCells()) {
				return items.getView(position - headerCells(), convertView, parent);
			}
			// Example with 3 columns: position 4 is row 1, column 1, so it gets a blank beside
			// header 1.
			final View header = headers.get(position / columns());
			if (position % columns() == 0) {
				// The same header view is returned each time, and convertView is ignored for
				// header cells.
				return header;
			}
			// a blank cell as tall as its row's header, so the next row starts below the header
			View blank = new View(getContext()) {
				@Override
				protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
					// Width comes from the cell's spec; height is the header's last measured
					// height.
					setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
				}
			};
			blank.setVisibility(View.INVISIBLE);
			return blank;
		}

		@Override
		public void registerDataSetObserver(DataSetObserver observer) {
			// Header changes are not reported through observers; they reach the grid only by
			// re-setting the adapter in addHeaderView.
			items.registerDataSetObserver(observer);
		}

		@Override
		public void unregisterDataSetObserver(DataSetObserver observer) {
			items.unregisterDataSetObserver(observer);
		}
	}
}
