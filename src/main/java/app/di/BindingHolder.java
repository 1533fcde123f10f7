/*
 * Keeps the shared AppComponent for the three listener interfaces and U8.a_2 that it implements,
 * and declares no methods.
 */
package app.di;

import app.chat2.ChatListener;
import app.event.EventListener;
import app.media.playback.PlaybackListener;

public final class BindingHolder implements PlaybackListener, EventListener, ChatListener, U8.a_2 {

    public final AppComponent appComponent;

    public BindingHolder(AppComponent appComponent) {
        this.appComponent = appComponent;
    }
}
