/*
 * Builds a set of nineteen string keys, each added with true, and returns it wrapped in V8.b_2.
 * Three static fields are read between the first four additions. The AppComponent and
 * ComponentHolder given to the constructor are only stored.
 */
package app.di;

import app.alert.AlertScreensKt;
import app.binder.ComponentBinder;
import app.browser.BrowserPanelsKt;
import app.chat.ui.ComposeScreensKt;
import app.interaction.SessionRevokeTask;
import B4.X0_2;
import D6.u_2;

public final class ClassSetProvider implements MediaSourceHolder, SessionRevokeTask, ComponentBinder, R8.a_2, R8.g_2, U8.a_2 {

    public final AppComponent appComponent;
    public final ComponentHolder componentHolder;

    public ClassSetProvider(AppComponent appComponent, ComponentHolder componentHolder) {
        this.appComponent = appComponent;
        this.componentHolder = componentHolder;
    }

    public final V8.b_2 buildClassSet() {
        // The expected size of 19 matches the number of keys added below, and the builder is
        // created with the same size. Change both together when a key is added or removed.
        u_2.g(19, "expectedSize");
        X0_2 builder = new X0_2(19);
        builder.M("g7.c", true);
        // Static reads load the owning classes before their keys are added.
        int browserToken = BrowserPanelsKt.initToken;
        builder.M("v8.H", true);
        int alertToken = AlertScreensKt.initToken;
        builder.M("Y7.c", true);
        int chatToken = ComposeScreensKt.initToken;
        builder.M("z8.c", true);
        builder.M("c8.j0", true);
        builder.M("M8.b", true);
        builder.M("b7.t", true);
        builder.M("k8.e", true);
        builder.M("c7.j", true);
        builder.M("d7.j", true);
        builder.M("l8.b", true);
        builder.M("c8.q0", true);
        builder.M("f7.h", true);
        builder.M("e7.A", true);
        builder.M("g7.f", true);
        builder.M("v8.O0", true);
        builder.M("g7.B", true);
        builder.M("g7.C", true);
        builder.M("x8.k", true);
        // h(true) finishes the builder before its result is wrapped.
        return new V8.b_2(builder.h(true));
    }
}
