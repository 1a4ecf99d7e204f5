/*
 * Creates a PhotoImportViewModel for Koin by resolving the shared FileManager from the scope.
 */
package com.module.notelycompose.di

import androidx.lifecycle.ViewModel

import audio.FileManager

import com.module.notelycompose.notes.presentation.detail.PhotoImportViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PhotoImportViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // This is the same FileManager type that the audio import definition resolves, so both
        // view models depend on one binding.
        return PhotoImportViewModel(scope.get<FileManager>())
    }
}
