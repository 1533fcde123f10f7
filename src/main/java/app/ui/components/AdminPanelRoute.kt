/*
 * Marker type for admin routes, requiring each one to be Parcelable.
 */
package app.ui.components

import android.os.Parcelable

interface AdminRoute : Parcelable
