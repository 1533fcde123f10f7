/*
 * Enumerates two filter choices, SERIES and FILMS, with no extra data.
 */
package com.m3u.smartphone.ui.business.foryou.components.ipflix

enum class FilterType {
    SERIES, FILMS
}
