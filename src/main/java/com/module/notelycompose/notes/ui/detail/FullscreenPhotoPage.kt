/*
 * Shows one photo from a list as a full-size pager page, loaded from its file path and scaled to
 * fit without cropping.
 */
package com.module.notelycompose.notes.ui.detail

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

@Composable
internal fun PagerScope.FullscreenPhotoPage(photos: List<PhotoUiModel>, index: Int) {
    AsyncImage(
        model = photos[index].filePath,
        contentDescription = null,
        modifier = Modifier.fillMaxSize(),
        contentScale = ContentScale.Fit
    )
}
