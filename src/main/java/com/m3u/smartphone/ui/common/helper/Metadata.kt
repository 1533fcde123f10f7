package com.m3u.smartphone.ui.common.helper

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString

/** The current screen's title, colours and top-bar actions, written by the screen on resume. */
object Metadata {
    var title: AnnotatedString by mutableStateOf(AnnotatedString(""))
    var color: Color by mutableStateOf(Color.Unspecified)
    var contentColor: Color by mutableStateOf(Color.Unspecified)
    var actions: List<Action> by mutableStateOf(emptyList())
}
