package com.m3u.core.util.basic

/** Each word with its first letter in upper case. */
fun String.title(): String = split(" ").joinToString(" ") { word ->
    word.replaceFirstChar { it.uppercase() }
}
