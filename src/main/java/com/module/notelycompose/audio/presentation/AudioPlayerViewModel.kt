/*
 * Drives the shared audio player of the note detail screen: loads a recording, toggles play and
 * pause, seeks, and follows the position while playing. A clear, or the view model's end, releases
 * the player.
 */
package com.module.notelycompose.audio.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.module.notelycompose.audio.presentation.mappers.AudioPlayerPresentationToUiMapper
import com.module.notelycompose.audio.ui.player.model.AudioPlayerUiState
import com.module.notelycompose.platform.PlatformAudioPlayer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * Delay between two reads of the player position while playing, so the slider moves in
 * quarter-second steps; a 10 s recording gets about 40 updates.
 */
private const val PROGRESS_INTERVAL_MS = 250L

class AudioPlayerViewModel(
    private val audioPlayer: PlatformAudioPlayer,
    private val mapper: AudioPlayerPresentationToUiMapper,
) : ViewModel() {
    private val state = MutableStateFlow(AudioPlayerPresentationState())
    /**
     * The one loop that copies the player position into state. It is cancelled on pause, load and
     * clear, so no older loop keeps writing positions after those calls.
     */
    private var progressJob: Job? = null

    /**
     * Mapped eagerly, with the first value built from the current state, so the screen has a value
     * before anything is collected.
     */
    val uiState: StateFlow<AudioPlayerUiState> = state.map(mapper::mapToUiState)
        .stateIn(viewModelScope, SharingStarted.Eagerly, mapper.mapToUiState(state.value))

    fun onLoadAudio(filePath: String) {
        progressJob?.cancel()
        viewModelScope.launch {
            // prepare suspends until the file is ready and gives its length in ms. State is then
            // replaced whole, so the old position and playing flag are dropped.
            val duration = audioPlayer.prepare(filePath)
            state.value = AudioPlayerPresentationState(isLoaded = true, durationMs = duration)
        }
    }

    fun onTogglePlayPause() {
        // Before a load completes, toggling does nothing.
        if (!state.value.isLoaded) return
        // Asks the player rather than state, because state can lag the player by up to one
        // interval.
        if (audioPlayer.isPlaying()) {
            audioPlayer.pause()
            progressJob?.cancel()
            state.update { it.copy(isPlaying = false, currentPositionMs = audioPlayer.currentPosition()) }
        } else {
            audioPlayer.play()
            state.update { it.copy(isPlaying = true) }
            progressJob = viewModelScope.launch {
                // The loop also ends when playback stops without a pause, such as at the end of
                // the file; the line after it then marks the state as not playing.
                while (isActive && audioPlayer.isPlaying()) {
                    state.update { it.copy(currentPositionMs = audioPlayer.currentPosition()) }
                    delay(PROGRESS_INTERVAL_MS)
                }
                state.update { it.copy(isPlaying = false) }
            }
        }
    }

    fun onSeekTo(positionMs: Int) {
        audioPlayer.seekTo(positionMs)
        // Position is set at once, so the slider stays where it was dragged instead of waiting for
        // the next read.
        state.update { it.copy(currentPositionMs = positionMs) }
    }

    fun onClear() {
        progressJob?.cancel()
        audioPlayer.release()
        state.value = AudioPlayerPresentationState()
    }

    override fun onCleared() {
        audioPlayer.release()
    }
}
