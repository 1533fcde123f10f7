/*
 * Long-click listener that reports every long click as handled by returning true, whatever the
 * view.
 */
package app.browser;

import android.view.View;

public final class ConsumeLongClick implements View.OnLongClickListener {
    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        return true;
    }
}
