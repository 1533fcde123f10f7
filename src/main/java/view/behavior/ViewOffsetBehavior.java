/*
 * CoordinatorLayout behavior that lays out its child and records its top and left position. It
 * then applies an offset of zero relative to that recorded layout, holding one ViewOffsetHelper
 * per behavior.
 */
package view.behavior;

import helper.ViewOffsetHelper;

import coordinator.BaseBehavior;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import java.util.WeakHashMap;

import compat.ViewHelpers;

public abstract class ViewOffsetBehavior extends BaseBehavior {
    public ViewOffsetHelper offsetHelper;

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        layoutChild(parent, child, layoutDirection);
        if (this.offsetHelper == null) {
            // Created on the first layout and reused on every later layout.
            this.offsetHelper = new ViewOffsetHelper(child);
        }
        ViewOffsetHelper viewOffsetHelper = this.offsetHelper;
        View view = (View) viewOffsetHelper.view;
        // The position is recorded right after layoutChild, so the stored values match the fresh
        // layout.
        viewOffsetHelper.layoutTop = view.getTop();
        viewOffsetHelper.layoutLeft = view.getLeft();
        ViewOffsetHelper viewOffsetHelper2 = this.offsetHelper;
        View view2 = (View) viewOffsetHelper2.view;
        // The offset is zero minus the view's distance from the recorded top, so the view moves
        // back to that top; right after recording, top 40 and layoutTop 40 give 0.
        int top = 0 - (view2.getTop() - viewOffsetHelper2.layoutTop);
        WeakHashMap weakHashMap = ViewHelpers.viewMap;
        view2.offsetTopAndBottom(top);
        view2.offsetLeftAndRight(0 - (view2.getLeft() - viewOffsetHelper2.layoutLeft));
        return true;
    }

    public void layoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
        parent.q(layoutDirection, child);
    }
}
