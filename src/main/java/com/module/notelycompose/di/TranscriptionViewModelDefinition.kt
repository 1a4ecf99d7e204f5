/*
 * Builds a TranscriptionViewModel for Koin by resolving three dependencies from the scope: the
 * platform Transcriber, the PreferencesRepository and the ModelSelection from the model downloader
 * package.
 */
package com.module.notelycompose.di

import androidx.lifecycle.ViewModel

import com.module.notelycompose.modelDownloader.ModelSelection
import com.module.notelycompose.onboarding.data.PreferencesRepository
import com.module.notelycompose.platform.Transcriber
import com.module.notelycompose.transcription.TranscriptionViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TranscriptionViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The three lookups happen on each call, in argument order; the caller's parameters play
        // no part in the result.
        return TranscriptionViewModel(
            scope.get<Transcriber>(),
            scope.get<PreferencesRepository>(),
            scope.get<ModelSelection>()
        )
    }
}
