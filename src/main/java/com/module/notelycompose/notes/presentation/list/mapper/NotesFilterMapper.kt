/*
 * Maps the note list filter choices.
 */
package com.module.notelycompose.notes.presentation.list.mapper

class NotesFilterMapper
