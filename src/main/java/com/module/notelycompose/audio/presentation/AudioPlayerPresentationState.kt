/*
 * What the audio player view model knows about the loaded recording.
 */
package com.module.notelycompose.audio.presentation

data class AudioPlayerPresentationState(
    val isLoaded: Boolean = false,
    val isPlaying: Boolean = false,
    val currentPositionMs: Int = 0,
    val durationMs: Int = 0,
)
