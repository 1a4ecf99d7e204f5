/*
 * Builds a NoteListViewModel for Koin. It resolves four dependencies from the scope: one loads
 * every note, one deletes a note by id, one maps notes to presentation models, and one maps filter
 * choices.
 */
package com.module.notelycompose.di

import androidx.lifecycle.ViewModel

import com.module.notelycompose.notes.domain.DeleteNoteById
import com.module.notelycompose.notes.domain.GetAllNotesUseCase
import com.module.notelycompose.notes.presentation.list.NoteListViewModel
import com.module.notelycompose.notes.presentation.list.mapper.NotesFilterMapper
import com.module.notelycompose.notes.presentation.mapper.NotePresentationMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class NoteListViewModelDefinition :
    Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {

        // Each dependency goes into its own local so the constructor call below reads in argument
        // order; none of them is used anywhere else.
        val getAllNotesUseCase = scope.get<GetAllNotesUseCase>()
        val deleteNoteUseCase = scope.get<DeleteNoteById>()
        val notePresentationMapper = scope.get<NotePresentationMapper>()
        val notesFilterMapper = scope.get<NotesFilterMapper>()

        // The arguments are passed by position, so swapping any two of them fails to compile only
        // when their types differ.
        return NoteListViewModel(
            getAllNotesUseCase,
            deleteNoteUseCase,
            notePresentationMapper,
            notesFilterMapper
        )
    }

}
