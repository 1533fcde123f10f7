package app.navigation3

import android.content.Context
import android.content.ContextWrapper
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import app.backevent.RegistryOwner
import app.host.B_2

val LocalRegistryOwner: B_2<RegistryOwner?> = B_2 { null }

/**
 * Returns the [RegistryOwner] provided through [LocalRegistryOwner]. Otherwise it looks for one
 * tagged on the current view or its parents, then for one in the current context chain.
 * Returns null if none is found.
 */
@Composable
public fun findRegistryOwner(): RegistryOwner? {
  var owner = LocalRegistryOwner.current
  if (owner == null) {
    var view: View? = LocalView.current
    while (view != null) {
      // as? gives null for a tag of another type, so the walk moves on to the parent.
      owner = view.getTag(2131362499) as? RegistryOwner
      if (owner != null) break
      // The walk stops once the next value is not a View.
      view = f9.m.Q(view) as? View
    }
  }
  if (owner == null) {
    var context: Context? = LocalContext.current
    // Only ContextWrapper instances are tested. The plain Context at the base of the chain is
    // never itself checked.
    while (context is ContextWrapper) {
      if (context is RegistryOwner) return context
      context = context.baseContext
    }
    return null
  }
  return owner
}
