/*
 * Assembles an ExportSelectionViewModel for Koin. It resolves three dependencies from the scope:
 * the use case that loads all notes, the mapper that turns notes into presentation models, and the
 * interactor that carries out the selection-based export.
 */
package com.module.notelycompose.di

import androidx.lifecycle.ViewModel

import com.module.notelycompose.export.domain.ExportSelectionInteractor
import com.module.notelycompose.export.presentation.ExportSelectionViewModel
import com.module.notelycompose.notes.domain.GetAllNotesUseCase
import com.module.notelycompose.notes.presentation.mapper.NotePresentationMapper

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class ExportSelectionViewModelDefinition :
    Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {
        // The lookups run in constructor-argument order, so if any of the three is missing,
        // resolution stops at that one with a Koin error.
        return ExportSelectionViewModel(
            scope.get<GetAllNotesUseCase>(),
            scope.get<NotePresentationMapper>(),
            scope.get<ExportSelectionInteractor>()
        )
    }
}
