/*
 * Groups window layout consumers by Context so the WindowLayoutComponent gets one listener per
 * context, however many consumers share it. Registration through a creates the
 * ContextLayoutListener on first use and adds later consumers to it; removal through b detaches a
 * consumer and unregisters the listener once it has none left. Both maps are read and changed only
 * while holding lock, and they stay in step: each consumer in consumerToContext has a listener
 * under its context.
 */
package window.layout;

import android.content.Context;

import androidx.window.extensions.core.util.function.Consumer;
import androidx.window.extensions.layout.WindowLayoutComponent;

import app.interaction.PlayerConsumer;

import java.util.LinkedHashMap;
import java.util.concurrent.locks.ReentrantLock;

public class ActiveWindowLayoutRegistry extends WindowLayoutRegistry {
    /**
     * Each context maps to its shared ContextLayoutListener.
     */
    public final LinkedHashMap contextToConsumers = new LinkedHashMap();
    /**
     * Each consumer maps to the context it registered with, which lets b find the listener without
     * a context argument; registering a consumer again overwrites its entry.
     */
    public final LinkedHashMap consumerToContext = new LinkedHashMap();
    public final ReentrantLock lock = new ReentrantLock();

    public ActiveWindowLayoutRegistry(WindowLayoutComponent windowLayoutComponent, m5.a_2 adapter) {
        super(windowLayoutComponent, adapter);
    }

    @Override
    public final void a(Context context, N4.b_2 windowMetrics, PlayerConsumer consumer) {
        ContextLayoutListener listener;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            LinkedHashMap linkedHashMap = this.contextToConsumers;
            listener = (ContextLayoutListener) linkedHashMap.get(context);
            LinkedHashMap linkedHashMap2 = this.consumerToContext;
            if (listener != null) {
                listener.addListener(consumer);
                linkedHashMap2.put(consumer, context);
            } else {
                // First consumer for this context: one shared listener is registered with the component.
                ContextLayoutListener newListener = new ContextLayoutListener(context);
                linkedHashMap.put(context, newListener);
                linkedHashMap2.put(consumer, context);
                newListener.addListener(consumer);
                this.component.addWindowLayoutInfoListener(context, (Consumer) newListener);
            }
            reentrantLock.unlock();
        } catch (Throwable th) {
            reentrantLock.unlock();
            throw th;
        }
    }

    @Override
    public final void b(PlayerConsumer consumer) {
        ContextLayoutListener listener;
        ReentrantLock reentrantLock = this.lock;
        reentrantLock.lock();
        try {
            LinkedHashMap linkedHashMap = this.consumerToContext;
            Context context = (Context) linkedHashMap.get(consumer);
            // An unknown consumer, or one already removed, leaves everything untouched.
            if (context != null) {
                LinkedHashMap linkedHashMap2 = this.contextToConsumers;
                listener = (ContextLayoutListener) linkedHashMap2.get(context);
                if (listener != null) {
                    ReentrantLock reentrantLock2 = listener.lock;
                    reentrantLock2.lock();
                    try {
                        listener.listeners.remove(consumer);
                    } finally {
                        reentrantLock2.unlock();
                    }
                    linkedHashMap.remove(consumer);
                    // Only removing the last consumer drops the map entry and unregisters the
                    // listener from the component.
                    if (listener.listeners.isEmpty()) {
                        linkedHashMap2.remove(context);
                        this.component.removeWindowLayoutInfoListener((Consumer) listener);
                    }
                }
            }
        } finally {
            reentrantLock.unlock();
        }
    }
}
