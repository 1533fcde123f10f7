package app.di;

import com.m3u.smartphone.MainActivity;

/**
 * Returns one of three MainActivity accessors chosen by kind, in a cycle of three: remainder 0
 * returns d(), remainder 1 returns g() and remainder 2 returns e().
 */
public final class ActivityProvider implements s9.a_2 {

    public final int kind;
    public final MainActivity activity;

    public ActivityProvider(MainActivity mainActivity, int kind) {
        this.kind = kind;
        this.activity = mainActivity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return activity.d();
            case 1:
                return activity.g();
            case 2:
                return activity.e();
            case 3:
                return activity.d();
            case 4:
                return activity.g();
            case 5:
                return activity.e();
            case 6:
                return activity.d();
            case 7:
                return activity.g();
            // Kind 8 and every value outside 0 to 7, negatives included, land here and return e(),
            // so kind 9 returns e() rather than d().
            default:
                return activity.e();
        }
    }
}
