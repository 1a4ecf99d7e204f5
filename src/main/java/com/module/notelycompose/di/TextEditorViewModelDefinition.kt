/*
 * Assembles a TextEditorViewModel for Koin from seventeen dependencies, all resolved from the
 * scope. Twelve are note, recording and photo operations covering get, insert, update and delete.
 * Three are mappers for editor state, text format and text alignment. The last two are the
 * TextEditorHelper and the PreferencesRepository. Nothing is taken from the parameters holder.
 */
package com.module.notelycompose.di

import androidx.lifecycle.ViewModel

import com.module.notelycompose.notes.domain.DeleteNoteById
import com.module.notelycompose.notes.domain.DeletePhotoByIdUseCase
import com.module.notelycompose.notes.domain.DeleteRecordingByIdUseCase
import com.module.notelycompose.notes.domain.GetLastNote
import com.module.notelycompose.notes.domain.GetNoteById
import com.module.notelycompose.notes.domain.GetPhotosByNoteId
import com.module.notelycompose.notes.domain.GetRecordingsByNoteId
import com.module.notelycompose.notes.domain.InsertNoteUseCase
import com.module.notelycompose.notes.domain.InsertPhotoUseCase
import com.module.notelycompose.notes.domain.InsertRecordingUseCase
import com.module.notelycompose.notes.domain.UpdateNoteUseCase
import com.module.notelycompose.notes.domain.UpdateRecordingTranscriptionUseCase
import com.module.notelycompose.notes.presentation.detail.TextEditorViewModel
import com.module.notelycompose.notes.presentation.helpers.TextEditorHelper
import com.module.notelycompose.notes.presentation.mapper.EditorPresentationToUiStateMapper
import com.module.notelycompose.notes.presentation.mapper.TextAlignPresentationMapper
import com.module.notelycompose.notes.presentation.mapper.TextFormatPresentationMapper
import com.module.notelycompose.onboarding.data.PreferencesRepository

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Every call to this definition builds a new view model and repeats all seventeen lookups.
 */
class TextEditorViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {

        // These four note operations come first in the constructor: fetch by id, insert, delete by
        // id and update; the last-note fetch follows them.
        val getNoteById = scope.get<GetNoteById>()
        val insertNote = scope.get<InsertNoteUseCase>()
        val deleteNoteById = scope.get<DeleteNoteById>()
        val updateNote = scope.get<UpdateNoteUseCase>()
        val getLastNote = scope.get<GetLastNote>()
        // The recording operations are fetch by note id, insert, delete and update transcription;
        // each resolves independently, so any missing one aborts construction.
        val getRecordingsByNoteId = scope.get<GetRecordingsByNoteId>()
        val insertRecording = scope.get<InsertRecordingUseCase>()
        val deleteRecordingById = scope.get<DeleteRecordingByIdUseCase>()
        val updateRecordingTranscription = scope.get<UpdateRecordingTranscriptionUseCase>()
        // The photo operations mirror the recording group without an update step: fetch by note
        // id, insert and delete.
        val getPhotosByNoteId = scope.get<GetPhotosByNoteId>()
        val insertPhoto = scope.get<InsertPhotoUseCase>()
        val deletePhotoById = scope.get<DeletePhotoByIdUseCase>()
        // The three mappers turn presentation state, text formats and text alignments into the
        // forms the editor needs.
        val editorPresentationToUiStateMapper = scope.get<EditorPresentationToUiStateMapper>()
        val textFormatPresentationMapper = scope.get<TextFormatPresentationMapper>()
        val textAlignPresentationMapper = scope.get<TextAlignPresentationMapper>()
        val textEditorHelper = scope.get<TextEditorHelper>()
        // The repository goes last, matching its final position in the constructor.
        val preferencesRepository = scope.get<PreferencesRepository>()

        // Arguments are positional; reordering any two of these locals compiles only if the
        // constructor has another parameter of the same type there.
        return TextEditorViewModel(
            getNoteById,
            insertNote,
            deleteNoteById,
            updateNote,
            getLastNote,
            getRecordingsByNoteId,
            insertRecording,
            deleteRecordingById,
            updateRecordingTranscription,
            getPhotosByNoteId,
            insertPhoto,
            deletePhotoById,
            editorPresentationToUiStateMapper,
            textFormatPresentationMapper,
            textAlignPresentationMapper,
            textEditorHelper,
            preferencesRepository
        )
    }
}
