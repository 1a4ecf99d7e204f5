/*
 * Loads the recordings of one note.
 */
package com.module.notelycompose.notes.domain

class GetRecordingsByNoteId
