/*
 * Supplies a second shared transcription icon lambda.
 */
package com.module.notelycompose.notes.ui.detail

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import com.module.notelycompose.notes.ui.theme.LocalCustomColors
import com.module.notelycompose.resources.Res
import com.module.notelycompose.resources.ic_transcription
import com.module.notelycompose.resources.transcription_icon
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Draws the same painter, label and theme tint as transcriptionIcon, so the two render identically
 * as separate lambda objects.
 */
internal val secondTranscriptionIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(resource = Res.drawable.ic_transcription),
        contentDescription = stringResource(resource = Res.string.transcription_icon),
        tint = LocalCustomColors.current.bodyContentColor
    )
}
