/*
 * View model of the export selection screen.
 */
package com.module.notelycompose.export.presentation

import androidx.lifecycle.ViewModel
import com.module.notelycompose.export.domain.ExportSelectionInteractor
import com.module.notelycompose.notes.domain.GetAllNotesUseCase
import com.module.notelycompose.notes.presentation.mapper.NotePresentationMapper

/**
 * GetAllNotesUseCase and NotePresentationMapper are singles in the app module, so the same
 * instances can reach the note list view model; the interactor is a single too.
 */
class ExportSelectionViewModel(
    private val getAllNotesUseCase: GetAllNotesUseCase,
    private val notePresentationMapper: NotePresentationMapper,
    private val exportSelectionInteractor: ExportSelectionInteractor,
) : ViewModel()
