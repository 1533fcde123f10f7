package app.ui.components

import androidx.compose.foundation.pager.PagerState

/** The pager position a dot indicator follows. */
class PagerIndicatorState(private val pagerState: PagerState) {
    val currentPage: Int get() = pagerState.currentPage
    val currentPageOffsetFraction: Float get() = pagerState.currentPageOffsetFraction
}
