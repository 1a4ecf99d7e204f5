/*
 * View model of platform-wide state.
 */
package com.module.notelycompose.platform.presentation

import androidx.lifecycle.ViewModel
import com.module.notelycompose.onboarding.data.PreferencesRepository
import com.module.notelycompose.platform.Platform
import com.module.notelycompose.platform.PlatformUtils

/**
 * Adds no members to ViewModel and only keeps its three dependencies; AppStartTest resolves it
 * through Koin, so each one needs a definition there.
 */
class PlatformViewModel(
    private val platform: Platform,
    private val platformUtils: PlatformUtils,
    private val preferencesRepository: PreferencesRepository,
) : ViewModel()
