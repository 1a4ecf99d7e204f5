/*
 * Maps the audio player's presentation state to the state its row shows.
 */
package com.module.notelycompose.audio.presentation.mappers

import com.module.notelycompose.audio.presentation.AudioPlayerPresentationState
import com.module.notelycompose.audio.ui.player.model.AudioPlayerUiState

class AudioPlayerPresentationToUiMapper {
    fun mapToUiState(state: AudioPlayerPresentationState): AudioPlayerUiState =
        AudioPlayerUiState(
            isLoaded = state.isLoaded,
            isPlaying = state.isPlaying,
            currentPosition = state.currentPositionMs,
            duration = state.durationMs,
        )
}
