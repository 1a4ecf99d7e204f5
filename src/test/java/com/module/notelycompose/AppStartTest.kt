/*
 * Starts the app under Robolectric and asks the Koin graph that NotelyApp set up for each listed
 * view model, repository and runner. A definition that is missing, or whose dependencies cannot be
 * built, throws on resolution and fails the test. Adding a constructor parameter to any of these
 * classes therefore needs a matching definition in the app module.
 */
package com.module.notelycompose

import com.module.notelycompose.audio.presentation.AudioImportViewModel
import com.module.notelycompose.audio.presentation.AudioPlayerViewModel
import com.module.notelycompose.dailyexport.DailyExportRepository
import com.module.notelycompose.dailyexport.DailyExportRunner
import com.module.notelycompose.dailyexport.DailyExportViewModel
import com.module.notelycompose.export.presentation.ExportSelectionViewModel
import com.module.notelycompose.notes.presentation.detail.PhotoImportViewModel
import com.module.notelycompose.notes.presentation.detail.TextEditorViewModel
import com.module.notelycompose.notes.presentation.list.NoteListViewModel
import com.module.notelycompose.onboarding.data.PreferencesRepository
import com.module.notelycompose.onboarding.presentation.OnboardingViewModel
import com.module.notelycompose.platform.presentation.PlatformViewModel
import com.module.notelycompose.transcription.TranscriptionViewModel
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @Test fun everyDefinitionResolvesFromTheAppModule() {
        // Confirms Robolectric created the app's own Application class, which starts the graph
        // resolved below; the resolved objects are not kept, since only a throw matters.
        assertTrue(context is NotelyApp)
        koin<AudioImportViewModel>(); koin<AudioPlayerViewModel>(); koin<DailyExportViewModel>()
        koin<ExportSelectionViewModel>(); koin<NoteListViewModel>(); koin<OnboardingViewModel>()
        koin<PhotoImportViewModel>(); koin<PlatformViewModel>(); koin<TextEditorViewModel>()
        koin<TranscriptionViewModel>(); koin<DailyExportRepository>(); koin<PreferencesRepository>()
        koin<DailyExportRunner>()
    }

}
