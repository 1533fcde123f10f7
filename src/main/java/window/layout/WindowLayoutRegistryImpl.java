/*
 * Final subclass with no behavior of its own; it forwards both constructor arguments to
 * WindowLayoutRegistryCompat.
 */
package window.layout;

import androidx.window.extensions.layout.WindowLayoutComponent;

public final class WindowLayoutRegistryImpl extends WindowLayoutRegistryCompat {
    public WindowLayoutRegistryImpl(WindowLayoutComponent windowLayoutComponent, m5.a_2 adapter) {
        super(windowLayoutComponent, adapter);
    }
}
