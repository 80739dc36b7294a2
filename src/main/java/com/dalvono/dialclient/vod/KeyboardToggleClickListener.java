package com.dalvono.dialclient.vod;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.dalvono.dialclient.activity.R;

/**
 * Lắng nghe khi nhấn vào nút: ẩn bàn phím nếu đang hiện, nếu không thì ẩn layout nhập mật khẩu
 */
class KeyboardToggleClickListener implements View.OnClickListener {

    final InternetFragment fragment;

    KeyboardToggleClickListener(InternetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view)
    {
        Rect rect = new Rect();
        this.fragment.rootLayout.getWindowVisibleDisplayFrame(rect);
        // The soft keyboard counts as shown when the root view is more than 100 px taller than the
        // visible frame. For example, a root of 1920 and a visible frame of 1100 give 820, so only
        // the keyboard is hidden.
        if (this.fragment.rootLayout.getRootView().getHeight() - (rect.bottom - rect.top) > 100)
        {
            EditText passwordInput = (EditText)this.fragment.getActivity().findViewById(R.id.editPassword3g);
            ((InputMethodManager)this.fragment.getActivity().getSystemService(Activity.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(passwordInput.getWindowToken(), 0);
            return;
        }
        // This runs only when the keyboard is already closed.
        this.fragment.passwordLayout.setVisibility(View.GONE);
    }
}
