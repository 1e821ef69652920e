/*
 * Adds a clear icon at the right end of the text box. The icon is shown whenever the box holds
 * text, and the box is emptied when a touch ends over it. A TextWatcher added in the constructor
 * swaps the right compound drawable, and onTouchEvent checks for that drawable and the touch
 * position.
 */
package com.quabeto.shoppingguide.ui.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * An EditText whose right-hand clear control, shown while it holds text, empties it.
 */
public class CleanableEditText extends AppCompatEditText {
    private final Drawable clear;

    public CleanableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        clear = getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
        // Sized to one line's height, and these bounds also set the hit width that onTouchEvent
        // uses.
        clear.setBounds(0, 0, getLineHeight(), getLineHeight());
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Passes null for the left, top and bottom drawables, so any set in XML are
                // removed on the first change.
                setCompoundDrawables(null, null, s.length() > 0 ? clear : null, null);
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Index 2 is the right drawable, and the hit area runs from the icon's width short of the
        // right padding to the view's right edge. Example: a width of 600, right padding of 20 and
        // an icon width of 48 accept releases with x above 532.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null
                && event.getX() > getWidth() - getPaddingRight() - clear.getBounds().width()) {
            // setText fires the watcher, which hides the icon again; returning true consumes the
            // release.
            setText("");
            return true;
        }
        return super.onTouchEvent(event);
    }
}
