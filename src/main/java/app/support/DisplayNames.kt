package app.support

import android.content.ContentResolver
import android.net.Uri
import android.provider.OpenableColumns

/** The names picked files show under. */
object DisplayNames {
    /** The file's display name as its provider gives it, else the last part of its path; null without either. */
    fun displayName(uri: Uri, resolver: ContentResolver): String? =
        resolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use { cursor ->
            if (cursor.moveToFirst()) cursor.getString(0) else null
        } ?: uri.lastPathSegment
}
