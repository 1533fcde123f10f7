package app.chat2;

import android.os.Build;
import android.provider.MediaStore;
import config.Helpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FilePickerAction implements Function0 {

    public final int index;
    public final e.l_2 launcher;

    public FilePickerAction(e.l_2 launcher, int index) {
        this.index = index;
        this.launcher = launcher;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                launcher.n("*/*");
                return Unit.INSTANCE;
            case 1:
                long timestamp = System.currentTimeMillis();
                // Each call reads the current millisecond time, so calls in different milliseconds
                // give different names; "Backup_" and ".txt" are passed to concatLong with it.
                String filename = Helpers.concatLong(timestamp, "Backup_", ".txt");
                launcher.n(filename);
                return Unit.INSTANCE;
            case 2:
                String[] mimeTypes = { "text/*" };
                // Only this branch passes an array; the others pass a String or an h.g_2.
                launcher.n(mimeTypes);
                return Unit.INSTANCE;
            case 3:
                i.d_2 imageOnly = i.d_2.a;
                i.c_2 videoOnly = i.c_2.a;

                // The condition holds on API 33 and above, or on API 30 to 32 when E5.d_2.y()
                // returns at least 2; the same check appears three times in this branch.
                if (Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 30 && E5.d_2.y() >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }

                i.b_2 imageAndVideo = i.b_2.a;

                if (Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 30 && E5.d_2.y() >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }

                h.g_2 pickOptions = new h.g_2();

                if (Build.VERSION.SDK_INT >= 33 || Build.VERSION.SDK_INT >= 30 && E5.d_2.y() >= 2) {
                    MediaStore.getPickImagesMaxLimit();
                }

                pickOptions.a = videoOnly;
                pickOptions.a = imageOnly;
                pickOptions.b = imageAndVideo;

                // h.g_2 reaches launcher.n with a set to imageOnly and b set to imageAndVideo.
                launcher.n(pickOptions);
                return Unit.INSTANCE;
            case 4:
                launcher.n("image/*");
                return Unit.INSTANCE;
            case 5:
                launcher.n("*/*");
                return Unit.INSTANCE;
            case 6:
                launcher.n("*/*");
                return Unit.INSTANCE;
            case 7:
                launcher.n("*/*");
                return Unit.INSTANCE;
            case 8:
                launcher.n("*/*");
                return Unit.INSTANCE;
            case 9:
                launcher.n("*/*");
                return Unit.INSTANCE;
            default:
                launcher.n("*/*");
                return Unit.INSTANCE;
        }
    }
}
