/*
 * Receives session notifications as method calls, each naming the SessionHandle it concerns as its
 * first argument. Extending IInterface means every implementation must also supply asBinder, and
 * every method declares RemoteException, which Binder raises when a cross-process call fails. Most
 * methods pass an int status after the handle, followed by optional Bundles, IBinders, Surfaces or
 * primitive values. The interface fixes no order of calls; each method is a separate notification.
 */
package app.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.view.Surface;

public interface SessionCallbacks extends IInterface {
    void onAttached(SessionHandle key, int status) throws RemoteException;

    /**
     * One of five methods that pass an IBinder; here it is the only argument after the status.
     */
    void onBinderAttached(SessionHandle key, int status, IBinder sb) throws RemoteException;

    void onBinderFlag(SessionHandle key, int status, IBinder sb, boolean flag) throws RemoteException;

    /**
     * Two ints precede the IBinder here, while onSurfaceBound passes only one.
     */
    void onBinderRouted(SessionHandle key, int status, int a, int b, IBinder sb) throws RemoteException;

    void onBuffering(SessionHandle key, int status) throws RemoteException;

    void onBundleEvent(SessionHandle key, int status, Bundle data) throws RemoteException;

    void onCommandResult(SessionHandle key, int status, Bundle data) throws RemoteException;

    void onConnected(SessionHandle key, int status) throws RemoteException;

    /**
     * Passes an IBinder, an int and a long after the status, in that order.
     */
    void onConnectedWithTime(SessionHandle key, int status, IBinder sb, int a, long value) throws RemoteException;

    void onCountChanged(SessionHandle key, int status, int value) throws RemoteException;

    void onCustomEvent(SessionHandle key, int status, Bundle data) throws RemoteException;

    void onDisconnected(SessionHandle key, int status) throws RemoteException;

    /**
     * The only method carrying two Bundles; the boolean follows them.
     */
    void onDualPayload(SessionHandle key, int status, Bundle data1, Bundle data2, boolean flag) throws RemoteException;

    void onEnabledChanged(SessionHandle key, int status, boolean value) throws RemoteException;

    void onError(SessionHandle key, int status) throws RemoteException;

    void onExtrasUpdated(SessionHandle key, int status, Bundle data) throws RemoteException;

    /**
     * The second argument is named index rather than status, and the boolean is the value paired
     * with it.
     */
    void onFlagChanged(SessionHandle key, int index, boolean value) throws RemoteException;

    void onFlaggedExtras(SessionHandle key, int status, Bundle data, boolean flag) throws RemoteException;

    void onFlaggedPayload(SessionHandle key, int status, Bundle data, boolean flag) throws RemoteException;

    /**
     * The only method taking the handle alone, with no status or payload.
     */
    void onHeartbeat(SessionHandle key) throws RemoteException;

    void onIdle(SessionHandle key, int status) throws RemoteException;

    void onIndexChanged(SessionHandle key, int status, int a, int b) throws RemoteException;

    void onIndexedPayload(SessionHandle key, int status, int index, Bundle data) throws RemoteException;

    void onLayoutChanged(SessionHandle key, int status, int value) throws RemoteException;

    void onMetadataChanged(SessionHandle key, int status, Bundle data) throws RemoteException;

    void onModeChanged(SessionHandle key, int status, boolean flag, int mode) throws RemoteException;

    void onOptionsChanged(SessionHandle key, int status, Bundle data) throws RemoteException;

    void onPairChanged(SessionHandle key, int status, int value) throws RemoteException;

    void onPaused(SessionHandle key, int status) throws RemoteException;

    /**
     * One of four methods carrying a long, with onConnectedWithTime, onTimedChange and
     * onTimedPayload.
     */
    void onPositionChanged(SessionHandle key, int status, long value) throws RemoteException;

    void onPrepared(SessionHandle key, int status) throws RemoteException;

    void onQueueChanged(SessionHandle key, int status, int value) throws RemoteException;

    /**
     * start and end take the place of the usual status argument.
     */
    void onRangeChanged(SessionHandle key, int start, int end) throws RemoteException;

    void onRectChanged(SessionHandle key, int status, int a, int b, int c) throws RemoteException;

    void onRelease(SessionHandle key, int status) throws RemoteException;

    void onRepeatChanged(SessionHandle key, int status) throws RemoteException;

    void onReset(SessionHandle key, int status) throws RemoteException;

    void onResumed(SessionHandle key, int status) throws RemoteException;

    void onSessionEvent(SessionHandle key, int status, Bundle data) throws RemoteException;

    void onShuffleChanged(SessionHandle key, int status) throws RemoteException;

    /**
     * width and height take the place of the status, whereas onSurfaceSized passes them after a
     * status and a Surface.
     */
    void onSizeChanged(SessionHandle key, int width, int height) throws RemoteException;

    void onSkipped(SessionHandle key, int status) throws RemoteException;

    /**
     * One of the two methods passing a float, the other being onVolumeChanged.
     */
    void onSpeedChanged(SessionHandle key, int status, float value) throws RemoteException;

    void onStart(SessionHandle key, int status) throws RemoteException;

    void onStateChanged(SessionHandle key, int status) throws RemoteException;

    void onStopped(SessionHandle key, int status) throws RemoteException;

    void onSurfaceBound(SessionHandle key, int status, int id, IBinder sb) throws RemoteException;

    /**
     * Surface is a Parcelable, so it can cross the Binder boundary as an argument.
     */
    void onSurfaceChanged(SessionHandle key, int status, Surface surface) throws RemoteException;

    void onSurfaceSized(SessionHandle key, int status, Surface surface, int width, int height) throws RemoteException;

    void onTimedChange(SessionHandle key, int status, int index, long value) throws RemoteException;

    void onTimedPayload(SessionHandle key, int status, Bundle data, long value) throws RemoteException;

    void onToggle(SessionHandle key, int status, boolean value) throws RemoteException;

    void onTrackChanged(SessionHandle key, int status, int a, int b) throws RemoteException;

    void onTrackExtras(SessionHandle key, int status, int a, Bundle data) throws RemoteException;

    void onTripleChanged(SessionHandle key, int status, int a, int b) throws RemoteException;

    void onTripleIndex(SessionHandle key, int status, int a, int b) throws RemoteException;

    void onVolumeChanged(SessionHandle key, int status, float value) throws RemoteException;
}
