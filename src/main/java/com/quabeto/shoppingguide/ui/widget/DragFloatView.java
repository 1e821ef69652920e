/*
 * Lets a floating layout be dragged inside its parent while taps on its children still work. Both
 * the intercept and the touch path feed onDrag, which starts a drag once the finger moves past the
 * system touch slop. From then on, intercepting takes the gesture from the children, and each move
 * shifts the view by the finger's delta, clamped to the parent.
 */
package com.quabeto.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A floating LinearLayout that follows the finger within its parent; a tap stays a click.
 */
public class DragFloatView extends LinearLayout {
    private float lastX, lastY;
    private boolean dragging;

    public DragFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return onDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return onDrag(event) || super.onTouchEvent(event);
    }

    private boolean onDrag(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the view moves under the finger, so
                // view-relative ones would shift with it.
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - lastX, dy = event.getRawY() - lastY;
                // Until a drag starts, the distance is measured from the down point, and once
                // true, dragging stays true until the next down. Example: with a slop of 16 px, a
                // move of (10, 12) gives 15.6 and is not yet a drag, while (12, 12) gives 17 and
                // starts one.
                dragging |= Math.hypot(dx, dy) > ViewConfiguration.get(getContext()).getScaledTouchSlop();
                if (dragging) {
                    View parent = (View) getParent();
                    // Keeps the view fully inside the parent: x runs from 0 to the parent's width
                    // minus the view's own width, and y likewise.
                    setX(Math.max(0, Math.min(parent.getWidth() - getWidth(), getX() + dx)));
                    setY(Math.max(0, Math.min(parent.getHeight() - getHeight(), getY() + dy)));
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        // Returns false on down, so the children and the super handler still see a tap.
        return dragging;
    }
}
