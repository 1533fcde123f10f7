/*
 * Immutable pair of a ServiceFactory and an int index. The constructor takes the factory first.
 */
package app.di;

public final class IndexedValue {

    public final int index;
    public final ServiceFactory value;

    public IndexedValue(ServiceFactory serviceFactory, int index) {
        this.index = index;
        this.value = serviceFactory;
    }
}
