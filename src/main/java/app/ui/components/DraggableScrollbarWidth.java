/*
 * Immutable pair of float widths for a scrollbar, one inactive and one active, with value-style
 * equals, hashCode and toString.
 */
package app.ui.components;

public final class DraggableScrollbarWidth {
    public final float inactiveWidth;
    public final float activeWidth;

    public DraggableScrollbarWidth(float inactiveWidth, float activeWidth) {
        this.inactiveWidth = inactiveWidth;
        this.activeWidth = activeWidth;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (other instanceof DraggableScrollbarWidth) {
            // Each width is checked through D1.f_2.b, and a mismatch on either field makes the two
            // objects unequal.
            if (!D1.f_2.b(this.inactiveWidth, ((DraggableScrollbarWidth) other).inactiveWidth) || !D1.f_2.b(this.activeWidth, ((DraggableScrollbarWidth) other).activeWidth)) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The result is 31 times the inactive hash plus the active hash, so inactive 0.0f with
        // active 1.0f gives 0 + 1065353216 = 1065353216.
        return Float.hashCode(this.activeWidth) + (Float.hashCode(this.inactiveWidth) * 31);
    }

    @Override
    public final String toString() {
        String inactiveStr = D1.f_2.c(this.inactiveWidth);
        String activeStr = D1.f_2.c(this.activeWidth);
        return "DraggableScrollbarWidth(inactive=" + inactiveStr + ", active=" + activeStr + ")";
    }
}
