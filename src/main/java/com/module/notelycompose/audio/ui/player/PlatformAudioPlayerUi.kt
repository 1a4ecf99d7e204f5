/*
 * Player row for one recording: a play/pause button, a seek slider and the elapsed and total time.
 * The file is loaded when the row appears and cleared when it leaves.
 */
package com.module.notelycompose.audio.ui.player

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.module.notelycompose.audio.ui.player.model.AudioPlayerUiState
import com.module.notelycompose.notes.ui.theme.LocalCustomColors

@Composable
fun PlatformAudioPlayerUi(
    filePath: String,
    uiState: AudioPlayerUiState,
    onLoad: (String) -> Unit,
    onClear: () -> Unit,
    onSeek: (Int) -> Unit,
    onTogglePlayPause: () -> Unit,
) {
    // Keyed on the path. A new path disposes the old effect, so onClear runs before onLoad for the
    // new file; leaving the screen also clears.
    DisposableEffect(filePath) {
        onLoad(filePath)
        onDispose { onClear() }
    }
    val color = LocalCustomColors.current.bodyContentColor
    Row(verticalAlignment = Alignment.CenterVertically) {
        IconButton(onClick = onTogglePlayPause, enabled = uiState.isLoaded) {
            Icon(
                imageVector = if (uiState.isPlaying) Icons.Default.Pause else Icons.Default.PlayArrow,
                contentDescription = if (uiState.isPlaying) "Pause" else "Play",
                tint = color,
            )
        }
        Slider(
            value = uiState.currentPosition.toFloat(),
            onValueChange = { onSeek(it.toInt()) },
            valueRange = 0f..uiState.duration.coerceAtLeast(1).toFloat(),
            enabled = uiState.isLoaded,
            modifier = Modifier.weight(1f),
        )
        Text(text = "${formatTime(uiState.currentPosition)} / ${formatTime(uiState.duration)}", color = color)
    }
}

/**
 * Whole seconds only, and minutes never roll into hours: 125000 ms gives 125 s, shown as "2:05";
 * 3725000 ms gives "62:05".
 */
private fun formatTime(ms: Int): String {
    val seconds = ms / 1000
    return "${seconds / 60}:${(seconds % 60).toString().padStart(2, '0')}"
}
