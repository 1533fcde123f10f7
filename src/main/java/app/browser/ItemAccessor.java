/*
 * Function that reads items at the given index, discards the element and always returns null. All
 * six branches do the same thing, including the default taken by any mode outside 0 to 4.
 */
package app.browser;

import java.util.List;

public final class ItemAccessor implements kotlin.jvm.functions.Function1 {
    public final List items;
    public final int mode;

    public ItemAccessor(List items, int mode) {
        this.mode = mode;
        this.items = items;
    }

    @Override // s9.k_2
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // A null or non-Number argument throws before get is reached; an index outside the
                // list, such as -1 or items.size(), throws from get.
                int index = ((Number) obj).intValue();
                this.items.get(index);
                break;
            case 1:
                int index1 = ((Number) obj).intValue();
                this.items.get(index1);
                break;
            case 2:
                int index2 = ((Number) obj).intValue();
                this.items.get(index2);
                break;
            case 3:
                int index3 = ((Number) obj).intValue();
                this.items.get(index3);
                break;
            case 4:
                int index4 = ((Number) obj).intValue();
                this.items.get(index4);
                break;
            default:
                int index5 = ((Number) obj).intValue();
                this.items.get(index5);
                break;
        }
        return null;
    }
}
