/*
 * Provides the left-arrow icon used to step back through photos.
 */
package com.module.notelycompose.notes.ui.detail

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * The fixed white tint ignores the theme, and the label is a literal English string rather than a
 * string resource.
 */
internal val previousPhotoIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.KeyboardArrowLeft,
        contentDescription = "Previous photo",
        tint = Color.White
    )
}
