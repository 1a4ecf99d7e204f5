/*
 * What the audio player row shows: whether it can play, whether it plays, and where it stands.
 */
package com.module.notelycompose.audio.ui.player.model

data class AudioPlayerUiState(
    val isLoaded: Boolean = false,
    val isPlaying: Boolean = false,
    val currentPosition: Int = 0,
    val duration: Int = 0,
)
