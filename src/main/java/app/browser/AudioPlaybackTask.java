/*
 * Plays the audio at url with a new MediaPlayer each time invokeSuspend runs; invoke builds a copy
 * through create, runs it immediately and returns the unit value. Setup runs in a fixed order:
 * attributes, data source, prepare, then start.
 */
package app.browser;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import app.chat2.MediaPlayerReleaseListener;
import app.logging.LogHelper;

public final class AudioPlaybackTask extends k9.i_2 implements s9.n {
    public final String url;

    public AudioPlaybackTask(String str, i9.c_2 continuation) {
        super(2, continuation);
        this.url = str;
    }

    @Override
    public final i9.c_2 create(Object obj, i9.c_2 continuation) {
        return new AudioPlaybackTask(this.url, continuation);
    }

    @Override // s9.n
    public final Object invoke(Object obj, Object obj2) {
        i9.c_2 continuation = (i9.c_2) obj2;
        AudioPlaybackTask audioPlaybackTask = (AudioPlaybackTask) create((H9.C_2) obj, continuation);
        e9.C_2 unit = e9.C_2.a;
        audioPlaybackTask.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        j9.a_2 coroutineSingletons = j9.a_2.COROUTINE_SUSPENDED;
        C4.e_2.Q(obj);
        MediaPlayer mediaPlayer = null;
        try {
            mediaPlayer = new MediaPlayer();
            String str = this.url;
            AudioAttributes.Builder usage = new AudioAttributes.Builder().setContentType(1).setUsage(1);
            mediaPlayer.setAudioAttributes(usage.build());
            mediaPlayer.setDataSource(str);
            // prepare() is synchronous, so this call blocks until the source is loaded or fails.
            mediaPlayer.prepare();
            mediaPlayer.start();
            mediaPlayer.setOnCompletionListener(new MediaPlayerReleaseListener(2));
        } catch (Exception e10) {
            LogHelper.log("Audio error: ", e10.getMessage(), "AppChat");
            // mediaPlayer is still null only if the constructor itself threw; otherwise the partly
            // set up player is released so it stops holding its resources.
            if (mediaPlayer != null) {
                mediaPlayer.release();
            }
        }
        return e9.C_2.a;
    }
}
