/*
 * View model of the onboarding screens.
 */
package com.module.notelycompose.onboarding.presentation

import androidx.lifecycle.ViewModel
import com.module.notelycompose.onboarding.data.PreferencesRepository

class OnboardingViewModel(
    private val preferencesRepository: PreferencesRepository,
) : ViewModel()
