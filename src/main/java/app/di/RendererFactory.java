/*
 * Provider whose get() makes a new R8.h_2 on each call.
 */
package app.di;

public final class RendererFactory implements V8.c_2 {
    @Override
    public final Object get() {
        return new R8.h_2();
    }
}
