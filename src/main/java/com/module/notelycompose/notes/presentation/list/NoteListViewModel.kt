/*
 * View model of the note list.
 */
package com.module.notelycompose.notes.presentation.list

import androidx.lifecycle.ViewModel
import com.module.notelycompose.notes.domain.DeleteNoteById
import com.module.notelycompose.notes.domain.GetAllNotesUseCase
import com.module.notelycompose.notes.presentation.list.mapper.NotesFilterMapper
import com.module.notelycompose.notes.presentation.mapper.NotePresentationMapper

/**
 * Shares the GetAllNotesUseCase, DeleteNoteById and NotePresentationMapper singles with the other
 * screens; in the code shown, only this view model takes NotesFilterMapper.
 */
class NoteListViewModel(
    private val getAllNotesUseCase: GetAllNotesUseCase,
    private val deleteNoteById: DeleteNoteById,
    private val notePresentationMapper: NotePresentationMapper,
    private val notesFilterMapper: NotesFilterMapper,
) : ViewModel()
