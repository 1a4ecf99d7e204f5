/*
 * Supplies an OnboardingViewModel to Koin, taking its single dependency, the
 * PreferencesRepository, from the calling scope.
 */
package com.module.notelycompose.di

import androidx.lifecycle.ViewModel

import com.module.notelycompose.onboarding.data.PreferencesRepository
import com.module.notelycompose.onboarding.presentation.OnboardingViewModel

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class OnboardingViewModelDefinition : Function2<Scope, ParametersHolder, ViewModel> {

    override fun invoke(
        scope: Scope,
        parameters: ParametersHolder
    ): ViewModel {

        // Some definition for PreferencesRepository must be reachable from this scope, or this
        // lookup throws before the view model is built.
        return OnboardingViewModel(scope.get<PreferencesRepository>())
    }

}
