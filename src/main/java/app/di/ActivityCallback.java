/*
 * Runs one of two callback actions on the same MainActivity, chosen by kind. Kind 0 does a
 * one-time step guarded by the activity's injected flag. Any other kind calls a() on the object
 * from s(), then A with the key "androidx:appcompat" on a field reached through u, then c() on
 * that same object.
 */
package app.di;

import com.m3u.smartphone.MainActivity;
import l.l_2;
import Q5.f_2;

public final class ActivityCallback implements g.b_2 {

    public final int kind;
    public final MainActivity activity;

    public ActivityCallback(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final void a(d.g_2 context) {
        switch (kind) {
            case 0:
                MainActivity mainActivity = this.activity;
                // The flag is set before the cast, so every later call returns at once, even if
                // the cast throws because c() is not a MediaSourceHolder.
                if (!mainActivity.injected) {
                    mainActivity.injected = true;
                    ((MediaSourceHolder) mainActivity.c()).getClass();
                    return;
                }
                return;
            default:
                MainActivity hostActivity = this.activity;
                l_2 delegate = hostActivity.s();
                delegate.a();
                ((f_2) hostActivity.u.i).A("androidx:appcompat");
                delegate.c();
                return;
        }
    }
}
