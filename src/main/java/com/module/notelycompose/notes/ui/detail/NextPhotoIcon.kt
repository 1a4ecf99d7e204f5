/*
 * Provides the right-arrow icon used to step forward through photos.
 */
package com.module.notelycompose.notes.ui.detail

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Mirrors previousPhotoIcon, with a white tint regardless of theme and a literal label.
 */
internal val nextPhotoIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.KeyboardArrowRight,
        contentDescription = "Next photo",
        tint = Color.White
    )
}
