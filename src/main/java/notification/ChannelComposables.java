/*
 * Exposes the channel repository's event channel as composable state. On the first composition it
 * looks up the repository through the application component's entry point, wraps the repository's
 * channel in a StateFlow and stores it in the composer's remembered slot. Later recompositions
 * reuse that stored flow, which is then collected into the returned MutableState. The start and
 * end replaceable group calls must stay paired and nested in this order.
 */
package notification;

import flow.ChannelFlow;
import flow.EventChannel;
import flow.StateFlow;

import data.ChannelsRepository;

import android.content.Context;

import ui.LocalContext;

import app.host.ComposeHelpers;
import app.host.Composer;
import app.host.ComposerCompanion;
import app.host.MutableState;

import app.di.AppComponent;

import entry.EntryPoints;

public abstract class ChannelComposables {
    public static final MutableState rememberChannels(Composer composer) {
        composer.startReplaceableGroup(1606979929);
        Context context = (Context) composer.consume(LocalContext.CURRENT);
        composer.startReplaceableGroup(1849434622);
        Object next = composer.rememberedValue();
        // EMPTY means nothing has been remembered in this slot yet, so the lookup runs only once
        // per slot.
        if (next == ComposerCompanion.EMPTY) {
            Context applicationContext = context.getApplicationContext();
            if (applicationContext != null) {
                ChannelEntryPoint point = (ChannelEntryPoint) EntryPoints.get(
                        EntryPoints.getApplicationComponent(applicationContext.getApplicationContext()), ChannelEntryPoint.class);
                ChannelsRepository repository = (ChannelsRepository) ((AppComponent) point).sourceRepository.get();
                EventChannel channel = repository.channel;
                next = new StateFlow(channel);
                composer.updateRememberedValue(next);
            } else {
                // Composition fails with an exception when there is no application context.
                throw new IllegalStateException();
            }
        }
        ChannelFlow channelFlow = (ChannelFlow) next;
        composer.endReplaceableGroup(false);
        MutableState flow = ComposeHelpers.collectAsState(channelFlow, composer);
        composer.endReplaceableGroup(false);
        return flow;
    }
}
