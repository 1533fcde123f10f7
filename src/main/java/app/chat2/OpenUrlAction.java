/*
 * Opens url by starting an activity on context with an android.intent.action.VIEW intent; all
 * three branches are identical, so index does not change the outcome.
 */
package app.chat2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OpenUrlAction implements Function0 {

    public final int index;
    public final String url;
    public final Context context;

    public OpenUrlAction(int index, Context context, String url) {
        this.index = index;
        this.url = url;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                // Uri.parse does not validate the string, and startActivity throws
                // ActivityNotFoundException when no app handles the intent; that exception reaches
                // the caller of invoke.
                Intent intent1 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                context.startActivity(intent1);
                return Unit.INSTANCE;
            case 1:
                Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                context.startActivity(intent2);
                return Unit.INSTANCE;
            default:
                Intent intent3 = new Intent("android.intent.action.VIEW", Uri.parse(url));
                context.startActivity(intent3);
                return Unit.INSTANCE;
        }
    }
}
