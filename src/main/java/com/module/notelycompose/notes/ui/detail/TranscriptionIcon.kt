/*
 * Supplies the transcription icon as one shared composable lambda.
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
 * painterResource loads ic_transcription as a Painter, and stringResource resolves the localized
 * label while composing. The tint follows bodyContentColor from the current colour set.
 */
internal val transcriptionIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(resource = Res.drawable.ic_transcription),
        contentDescription = stringResource(resource = Res.string.transcription_icon),
        tint = LocalCustomColors.current.bodyContentColor
    )
}
