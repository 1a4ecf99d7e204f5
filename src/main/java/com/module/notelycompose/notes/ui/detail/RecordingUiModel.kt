/*
 * Carries one recording's id, file path, transcription text and length in milliseconds.
 */
package com.module.notelycompose.notes.ui.detail

data class RecordingUiModel(
    val id: Long,
    val filePath: String,
    val transcription: String,
    val durationMs: Long,
)
