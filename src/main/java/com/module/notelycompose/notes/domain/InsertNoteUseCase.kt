/*
 * Adds a note.
 */
package com.module.notelycompose.notes.domain

class InsertNoteUseCase
