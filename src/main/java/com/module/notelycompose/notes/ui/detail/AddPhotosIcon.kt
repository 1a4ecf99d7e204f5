/*
 * Provides the add-photos icon as a shared composable lambda.
 */
package com.module.notelycompose.notes.ui.detail

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import com.module.notelycompose.notes.ui.theme.LocalCustomColors

/**
 * Plus glyph in the theme's bodyContentColor, labelled with a literal string instead of a string
 * resource.
 */
internal val addPhotosIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Add,
        contentDescription = "Add photos",
        tint = LocalCustomColors.current.bodyContentColor
    )
}
