/*
 * View model of the transcription screen.
 */
package com.module.notelycompose.transcription

import androidx.lifecycle.ViewModel
import com.module.notelycompose.modelDownloader.ModelSelection
import com.module.notelycompose.onboarding.data.PreferencesRepository
import com.module.notelycompose.platform.Transcriber

/**
 * Adds no members to ViewModel and only keeps the transcriber, preferences and model selection;
 * AppStartTest resolves it through Koin, so each needs a definition.
 */
class TranscriptionViewModel(
    private val transcriber: Transcriber,
    private val preferencesRepository: PreferencesRepository,
    private val modelSelection: ModelSelection,
) : ViewModel()
