package com.m3u.smartphone.ui.business.foryou

private val yearInTitle = Regex("\\b(19\\d{2}|20\\d{2})\\b")

/** The last release year written in a title, e.g. "Heat (1995)" gives "1995"; null without one. */
internal fun extractYearFromTitle(title: String): String? =
    yearInTitle.findAll(title).lastOrNull()?.value
