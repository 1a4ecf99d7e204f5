/*
 * Pauses the shared player when it is sounding a different recording than this row's.
 */
package com.module.notelycompose.notes.ui.detail

import com.module.notelycompose.audio.presentation.AudioPlayerViewModel
import com.module.notelycompose.audio.ui.player.model.AudioPlayerUiState

/**
 * Pausa la reproducción en curso cuando lo que suena no es esta grabación.
 */
internal class StopPlaybackIfOtherRecording(
    private val playingRecordingId: Long?,
    private val recording: RecordingUiModel,
    private val audioPlayerUiState: AudioPlayerUiState,
    private val playerViewModel: AudioPlayerViewModel,
) {
    operator fun invoke() {
        // A null playing id counts as different; the isPlaying check keeps the toggle from
        // resuming paused audio.
        if (playingRecordingId != recording.id && audioPlayerUiState.isPlaying) {
            playerViewModel.onTogglePlayPause()
        }
    }
}
