/*
 * Suspends while animating the pager to the page after its current one.
 */
package com.module.notelycompose.notes.ui.detail

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToNextPage(pagerState: PagerState) {
    pagerState.animateScrollToPage(pagerState.currentPage + 1)
}
