/*
 * Adapts NsdManager.ResolveListener to four injected callbacks, passing on only the service info
 * and dropping every error code, so the callbacks cannot tell failure causes apart.
 */
package app.nsd

import android.net.nsd.NsdManager
import android.net.nsd.NsdServiceInfo
import app.compose2.DispatchLambda
import app.ui.SwitchLambda

class ServiceResolveListener(
    private val onResolveSuccess: SwitchLambda,
    private val onResolveFailed: DispatchLambda,
    private val onResolutionStopped: ResolveStopCallback,
    private val onStopResolutionFailed: ResolveStopCallback,
) : NsdManager.ResolveListener {

    override fun onResolveFailed(serviceInfo: NsdServiceInfo?, errorCode: Int) {
        onResolveFailed.invoke(serviceInfo)
    }

    override fun onServiceResolved(serviceInfo: NsdServiceInfo?) {
        onResolveSuccess.invoke(serviceInfo)
    }

    /**
     * The interface's default handling runs first, then the ResolveStopCallback, which removes the
     * service from its found list and resends that list.
     */
    override fun onResolutionStopped(serviceInfo: NsdServiceInfo) {
        super.onResolutionStopped(serviceInfo)
        onResolutionStopped.invoke(serviceInfo)
    }

    override fun onStopResolutionFailed(serviceInfo: NsdServiceInfo, errorCode: Int) {
        super.onStopResolutionFailed(serviceInfo, errorCode)
        onStopResolutionFailed.invoke(serviceInfo)
    }
}
