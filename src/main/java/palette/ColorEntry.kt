package palette

/** A named colour of the palette (RGB, no alpha): its classic form, or its light variant. */
data class ColorEntry(val rgb: Int, val name: String, val isLight: Boolean)
