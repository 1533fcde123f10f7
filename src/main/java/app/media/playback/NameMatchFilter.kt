/*
 * Accepts a file when its absolute path ends with pattern, compared case-sensitively as raw text,
 * so "mp3" also accepts "/x/foomp3".
 */
package app.media.playback

import java.io.File
import java.io.FileFilter

class NameMatchFilter(val pattern: String) : FileFilter {
    override fun accept(pathname: File): Boolean {
        return pathname.absolutePath.endsWith(pattern, ignoreCase = false)
    }
}
