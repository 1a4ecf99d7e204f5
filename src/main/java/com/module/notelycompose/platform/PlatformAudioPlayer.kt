/*
 * Plays one audio file at a time through Android's MediaPlayer; preparing a new file releases the
 * previous one.
 */
package com.module.notelycompose.platform

import android.media.MediaPlayer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PlatformAudioPlayer {
    private var mediaPlayer: MediaPlayer? = null

    /** Loads [filePath] and returns its duration in milliseconds. */
    suspend fun prepare(filePath: String): Int = withContext(Dispatchers.IO) {
        release()
        val player = MediaPlayer()
        player.setDataSource(filePath)
        player.prepare()
        mediaPlayer = player
        player.duration
    }

    fun play() {
        mediaPlayer?.start()
    }

    fun pause() {
        mediaPlayer?.pause()
    }

    fun seekTo(positionMs: Int) {
        mediaPlayer?.seekTo(positionMs)
    }

    fun isPlaying(): Boolean = mediaPlayer?.isPlaying == true

    fun currentPosition(): Int = mediaPlayer?.currentPosition ?: 0

    fun release() {
        mediaPlayer?.release()
        mediaPlayer = null
    }
}
