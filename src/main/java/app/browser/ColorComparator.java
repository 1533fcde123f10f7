package app.browser;

import java.util.Comparator;

// Sorts entries by rank, highest first
public final class ColorComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are passed in reversed order, second entry first. Both must be
        // RankedEntry.
        return f0.b_2.h(((RankedEntry) obj2).rank, ((RankedEntry) obj).rank);
    }
}
