// Stand-in for android-numberpicker's NumberPicker (net.simonvt, served only as an apklib): a
// layout holding the framework's android.widget.NumberPicker, which does the work.
package net.simonvt.numberpicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class NumberPicker extends LinearLayout {
	private final android.widget.NumberPicker picker;

	public NumberPicker(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The attributes reach only the outer layout, so picker attributes set in XML never reach
		// the inner picker.
		picker = new android.widget.NumberPicker(context);
		addView(picker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setMinValue(int minValue) {
		picker.setMinValue(minValue);
	}

	public void setMaxValue(int maxValue) {
		picker.setMaxValue(maxValue);
	}

	public void setDisplayedValues(String[] displayedValues) {
		picker.setDisplayedValues(displayedValues);
	}

	public void setOnValueChangedListener(final OnValueChangeListener listener) {
		picker.setOnValueChangedListener(new android.widget.NumberPicker.OnValueChangeListener() {
			@Override
			public void onValueChange(android.widget.NumberPicker view, int oldVal, int newVal) {
				listener.onValueChange(NumberPicker.this, oldVal, newVal);
			}
		});
	}

	public interface OnValueChangeListener {
		void onValueChange(NumberPicker picker, int oldVal, int newVal);
	}
}
