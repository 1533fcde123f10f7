/*
 * Parcelable singleton route: writing stores one int, 1, and CREATOR reads that int back and
 * returns the same AdminPanel instance.
 */
package app.ui.components

import android.os.Parcel
import android.os.Parcelable

data object AdminPanel : AdminRoute {
    @Suppress("unused", "UNCHECKED_CAST")
    @JvmField
    val CREATOR = object : Parcelable.Creator<AdminPanel> { override fun createFromParcel(source: Parcel) = AdminPanel.also { source.readInt() }; override fun newArray(size: Int) = arrayOfNulls<AdminPanel>(size) }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(1)
    }
}
