/*
 * Stores the transcription of a recording.
 */
package com.module.notelycompose.notes.domain

class UpdateRecordingTranscriptionUseCase
