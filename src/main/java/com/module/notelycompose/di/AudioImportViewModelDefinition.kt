/*
 * Creates an AudioImportViewModel for Koin, resolving the FileManager from the audio package out
 * of the current scope and passing it in.
 */
package com.module.notelycompose.di

import androidx.lifecycle.ViewModel

import audio.FileManager

import com.module.notelycompose.audio.presentation.AudioImportViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AudioImportViewModelDefinition :
    Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {

        // The FileManager is resolved again on every invocation, and the caller's parameters are
        // not used.
        return AudioImportViewModel(
            scope.get<FileManager>()
        )
    }
}
