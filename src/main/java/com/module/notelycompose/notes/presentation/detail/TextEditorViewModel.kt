/*
 * View model of the note editor.
 */
package com.module.notelycompose.notes.presentation.detail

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
import com.module.notelycompose.notes.presentation.helpers.TextEditorHelper
import com.module.notelycompose.notes.presentation.mapper.EditorPresentationToUiStateMapper
import com.module.notelycompose.notes.presentation.mapper.TextAlignPresentationMapper
import com.module.notelycompose.notes.presentation.mapper.TextFormatPresentationMapper
import com.module.notelycompose.onboarding.data.PreferencesRepository

/**
 * Seventeen collaborators: five note use cases (get, insert, delete, update and last), four
 * recording ones including the transcription update, and three photo ones, then three editor
 * mappers, the text helper and the preferences repository. Each is a single in the app module, so
 * DeleteNoteById is the same instance the note list view model uses, and the repository wraps the
 * one DataStore shared with onboarding.
 */
class TextEditorViewModel(
    private val getNoteById: GetNoteById,
    private val insertNote: InsertNoteUseCase,
    private val deleteNoteById: DeleteNoteById,
    private val updateNote: UpdateNoteUseCase,
    private val getLastNote: GetLastNote,
    private val getRecordingsByNoteId: GetRecordingsByNoteId,
    private val insertRecording: InsertRecordingUseCase,
    private val deleteRecordingById: DeleteRecordingByIdUseCase,
    private val updateRecordingTranscription: UpdateRecordingTranscriptionUseCase,
    private val getPhotosByNoteId: GetPhotosByNoteId,
    private val insertPhoto: InsertPhotoUseCase,
    private val deletePhotoById: DeletePhotoByIdUseCase,
    private val editorPresentationToUiStateMapper: EditorPresentationToUiStateMapper,
    private val textFormatPresentationMapper: TextFormatPresentationMapper,
    private val textAlignPresentationMapper: TextAlignPresentationMapper,
    private val textEditorHelper: TextEditorHelper,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel()
