/*
 * Creates a PlatformViewModel for Koin from the platform description, the platform utilities and
 * the PreferencesRepository, all resolved from the current scope.
 */
package com.module.notelycompose.di

import androidx.lifecycle.ViewModel

import com.module.notelycompose.onboarding.data.PreferencesRepository
import com.module.notelycompose.platform.Platform
import com.module.notelycompose.platform.PlatformUtils
import com.module.notelycompose.platform.presentation.PlatformViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class PlatformViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): ViewModel {
        // The PreferencesRepository resolved here is the same binding that the onboarding and
        // transcription definitions ask for.
        return PlatformViewModel(
            scope.get<Platform>(),
            scope.get<PlatformUtils>(),
            scope.get<PreferencesRepository>()
        )
    }
}
