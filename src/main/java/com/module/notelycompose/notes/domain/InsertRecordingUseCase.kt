/*
 * Adds a recording to a note.
 */
package com.module.notelycompose.notes.domain

class InsertRecordingUseCase
