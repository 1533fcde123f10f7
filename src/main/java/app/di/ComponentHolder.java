/*
 * Holds the AppComponent, a reference to itself and a renderer provider built once by passing a
 * new RendererFactory to V8.a_2.a.
 */
package app.di;

public final class ComponentHolder implements S8.a_2, S8.e_2, U8.a_2 {

    public final AppComponent appComponent;
    public final V8.c_2 rendererProvider;
    public final ComponentHolder self;

    public ComponentHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
        this.self = this;
        this.rendererProvider = V8.a_2.a(new RendererFactory());
    }
}
