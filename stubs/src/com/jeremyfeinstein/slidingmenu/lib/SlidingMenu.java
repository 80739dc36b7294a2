// Stand-in for the SlidingMenu library's SlidingMenu (served only as an apklib): a frame with the
// menu's behind view under the above (content) view. showMenu moves the content aside, leaving
// behindOffset pixels of it visible and faded by the fade degree; a tap on that strip shows the
// content again, and with TOUCHMODE_MARGIN a drag to the right from the left edge opens the menu.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_MARGIN = 0;

	private final FrameLayout behind;
	private final FrameLayout above;
	private final int edgeWidth;
	private final int touchSlop;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	private float fadeDegree;
	private boolean menuShowing;
	private boolean edgeDrag;
	private boolean tapOnContent;
	private float downX;

	public SlidingMenu(Context context) {
		super(context);
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		behind.setVisibility(INVISIBLE);
		edgeWidth = (int) (48 * getResources().getDisplayMetrics().density);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public FrameLayout getBehindView() {
		return behind;
	}

	public FrameLayout getAboveView() {
		return above;
	}

	public void setTouchModeAbove(int mode) {
		touchModeAbove = mode;
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		if (menuShowing) {
			showMenu();
		}
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId);
		invalidate();
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		menuShowing = true;
		behind.setVisibility(VISIBLE);
		above.setAlpha(1f - fadeDegree);
		// The content jumps aside at once here, while the library scrolls it there with an
		// animation.
		above.setTranslationX(Math.max(0, getWidth() - behindOffset));
		invalidate();
	}

	public void showContent() {
		menuShowing = false;
		above.setTranslationX(0);
		above.setAlpha(1f);
		behind.setVisibility(INVISIBLE);
		invalidate();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		if (menuShowing) {
			showMenu();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downX = event.getX();
			edgeDrag = !menuShowing && touchModeAbove == TOUCHMODE_MARGIN && downX < edgeWidth;
			tapOnContent = menuShowing && downX >= above.getTranslationX();
			return tapOnContent;
		}
		// The menu opens fully once the drag passes the touch slop, rather than following the
		// finger as it does in the library.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE && edgeDrag && event.getX() - downX > touchSlop) {
			edgeDrag = false;
			showMenu();
			return true;
		}
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_UP && tapOnContent) {
			tapOnContent = false;
			showContent();
		}
		return menuShowing;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (menuShowing && shadow != null) {
			int left = (int) above.getTranslationX();
			shadow.setBounds(left - shadowWidth, 0, left, getHeight());
			shadow.draw(canvas);
		}
	}
}
