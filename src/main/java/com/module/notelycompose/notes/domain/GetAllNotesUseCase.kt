/*
 * Loads every note.
 */
package com.module.notelycompose.notes.domain

class GetAllNotesUseCase
