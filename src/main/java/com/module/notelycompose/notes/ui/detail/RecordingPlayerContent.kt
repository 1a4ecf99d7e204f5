/*
 * Shows the platform audio player for one recording, passing its file path and the shared UI state
 * and routing load, clear, seek and play/pause events to the view model.
 */
package com.module.notelycompose.notes.ui.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

import com.module.notelycompose.audio.presentation.AudioPlayerViewModel
import com.module.notelycompose.audio.ui.player.PlatformAudioPlayerUi
import com.module.notelycompose.audio.ui.player.model.AudioPlayerUiState

/** Contenido de la fila deslizable: el reproductor de la grabación conectado al view model. */
@Composable
internal fun RowScope.RecordingPlayerContent(
    recording: RecordingUiModel,
    audioPlayerUiState: AudioPlayerUiState,
    playerViewModel: AudioPlayerViewModel,
) {
    // Arguments are positional, so their order must match PlatformAudioPlayerUi's parameter list.
    PlatformAudioPlayerUi(
        recording.filePath,
        audioPlayerUiState,
        playerViewModel::onLoadAudio,
        playerViewModel::onClear,
        playerViewModel::onSeekTo,
        playerViewModel::onTogglePlayPause,
    )
}
