/*
 * Rewrites a note.
 */
package com.module.notelycompose.notes.domain

class UpdateNoteUseCase
