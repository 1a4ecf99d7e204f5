/*
 * Provides a white close icon as a shared composable lambda.
 */
package com.module.notelycompose.notes.ui.detail

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Labelled with the literal text Close and tinted white, so it does not follow the theme.
 */
internal val closeIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = "Close",
        tint = Color.White
    )
}
