/*
 * The app's single Koin module: the shared DataStore and notes database, the daily export parts,
 * and every definition class of this package, each under the type that it builds.
 */
package com.module.notelycompose.di

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.preferencesDataStoreFile
import androidx.lifecycle.ViewModel
import androidx.sqlite.db.SupportSQLiteDatabase
import audio.FileManager
import com.module.notelycompose.audio.presentation.AudioImportViewModel
import com.module.notelycompose.audio.presentation.AudioPlayerViewModel
import com.module.notelycompose.audio.presentation.mappers.AudioPlayerPresentationToUiMapper
import com.module.notelycompose.dailyexport.AndroidDailyExportFileWriter
import com.module.notelycompose.dailyexport.AndroidDailyExportScheduler
import com.module.notelycompose.dailyexport.DailyExportFileWriter
import com.module.notelycompose.dailyexport.DailyExportRepository
import com.module.notelycompose.dailyexport.DailyExportRunner
import com.module.notelycompose.dailyexport.DailyExportScheduler
import com.module.notelycompose.dailyexport.DailyExportViewModel
import com.module.notelycompose.database.NoteDatabase
import com.module.notelycompose.export.domain.ExportSelectionInteractor
import com.module.notelycompose.export.presentation.ExportSelectionViewModel
import com.module.notelycompose.modelDownloader.ModelSelection
import com.module.notelycompose.notes.domain.DeleteNoteById
import com.module.notelycompose.notes.domain.DeletePhotoByIdUseCase
import com.module.notelycompose.notes.domain.DeleteRecordingByIdUseCase
import com.module.notelycompose.notes.domain.GetAllNotesUseCase
import com.module.notelycompose.notes.domain.GetLastNote
import com.module.notelycompose.notes.domain.GetNoteById
import com.module.notelycompose.notes.domain.GetPhotosByNoteId
import com.module.notelycompose.notes.domain.GetRecordingsByNoteId
import com.module.notelycompose.notes.domain.InsertNoteUseCase
import com.module.notelycompose.notes.domain.InsertPhotoUseCase
import com.module.notelycompose.notes.domain.InsertRecordingUseCase
import com.module.notelycompose.notes.domain.NoteDataSource
import com.module.notelycompose.notes.domain.UpdateNoteUseCase
import com.module.notelycompose.notes.domain.UpdateRecordingTranscriptionUseCase
import com.module.notelycompose.notes.presentation.detail.PhotoImportViewModel
import com.module.notelycompose.notes.presentation.detail.TextEditorViewModel
import com.module.notelycompose.notes.presentation.helpers.TextEditorHelper
import com.module.notelycompose.notes.presentation.list.NoteListViewModel
import com.module.notelycompose.notes.presentation.list.mapper.NotesFilterMapper
import com.module.notelycompose.notes.presentation.mapper.EditorPresentationToUiStateMapper
import com.module.notelycompose.notes.presentation.mapper.NotePresentationMapper
import com.module.notelycompose.notes.presentation.mapper.TextAlignPresentationMapper
import com.module.notelycompose.notes.presentation.mapper.TextFormatPresentationMapper
import com.module.notelycompose.onboarding.data.PreferencesRepository
import com.module.notelycompose.onboarding.presentation.OnboardingViewModel
import com.module.notelycompose.platform.Platform
import com.module.notelycompose.platform.PlatformAudioPlayer
import com.module.notelycompose.platform.PlatformUtils
import com.module.notelycompose.platform.Transcriber
import com.module.notelycompose.platform.presentation.PlatformViewModel
import com.module.notelycompose.transcription.TranscriptionViewModel
import com.squareup.sqldelight.android.AndroidSqliteDriver
import com.squareup.sqldelight.db.SqlDriver
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * File name of the single preferences DataStore.
 */
private const val PREFERENCES_NAME = "settings"

/**
 * File name of the notes database that the driver opens.
 */
private const val DATABASE_NAME = "notes.db"

val appModule = module {
    // A single instance, because DataStore does not allow two active instances for the same file
    // in one process.
    single<DataStore<Preferences>> {
        PreferenceDataStoreFactory.create { androidContext().preferencesDataStoreFile(PREFERENCES_NAME) }
    }
    // The driver creates the schema from NoteDatabase.Schema the first time it opens the file.
    single<SqlDriver> {
        AndroidSqliteDriver(
            NoteDatabase.Schema, androidContext(), DATABASE_NAME,
            callback = object : AndroidSqliteDriver.Callback(NoteDatabase.Schema) {
                // Runs on each connection before it is used. SQLite leaves foreign keys off by
                // default, so without this the schema's foreign key rules would not be enforced.
                override fun onConfigure(db: SupportSQLiteDatabase) {
                    db.setForeignKeyConstraintsEnabled(true)
                }
            },
        )
    }
    // The chain is driver, database, queries, then data source. Each is a single, so all of them
    // share one connection.
    single { NoteDatabase(get()) }
    single { get<NoteDatabase>().noteQueries }
    single { NoteDataSource(get()) }

    // Built by a definition object; its Any result is cast to the registered type.
    singleFrom<DailyExportRepository>(DailyExportRepositoryDefinition())
    singleFrom<PreferencesRepository>(PreferencesRepositoryDefinition())
    // One instance under two types. MainActivity attaches its chooser to the concrete type, and
    // the pick through DailyExportScheduler must reach that same instance, or it would find no
    // launcher and get null.
    single { AndroidDailyExportScheduler(androidContext()) } bind DailyExportScheduler::class
    single<DailyExportFileWriter> { AndroidDailyExportFileWriter(androidContext()) }
    // The three arguments are resolved by the parameter types of the DailyExportRunner
    // constructor.
    single { DailyExportRunner(get(), get(), get()) }

    // One instance, which both AudioImportViewModel and PhotoImportViewModel are given.
    single { FileManager() }
    // A factory, so each AudioPlayerViewModel gets its own player, and releasing one player leaves
    // the others alone.
    factory { PlatformAudioPlayer() }
    single { AudioPlayerPresentationToUiMapper() }
    single { ExportSelectionInteractor() }
    single { GetAllNotesUseCase() }
    single { DeleteNoteById() }
    single { DeletePhotoByIdUseCase() }
    single { DeleteRecordingByIdUseCase() }
    single { GetLastNote() }
    single { GetNoteById() }
    single { GetPhotosByNoteId() }
    single { GetRecordingsByNoteId() }
    single { InsertNoteUseCase() }
    single { InsertPhotoUseCase() }
    single { InsertRecordingUseCase() }
    single { UpdateNoteUseCase() }
    single { UpdateRecordingTranscriptionUseCase() }
    single { NotePresentationMapper() }
    single { NotesFilterMapper() }
    single { EditorPresentationToUiStateMapper() }
    single { TextFormatPresentationMapper() }
    single { TextAlignPresentationMapper() }
    single { TextEditorHelper() }
    single { Platform() }
    single { PlatformUtils() }
    single { Transcriber() }
    single { ModelSelection() }

    // Registered with Koin's viewModel DSL, so each instance belongs to its ViewModelStore; each
    // one is built by a definition object.
    viewModelFrom<AudioImportViewModel>(AudioImportViewModelDefinition())
    viewModelFrom<AudioPlayerViewModel>(AudioPlayerViewModelDefinition())
    viewModelFrom<DailyExportViewModel>(DailyExportViewModelDefinition())
    viewModelFrom<ExportSelectionViewModel>(ExportSelectionViewModelDefinition())
    viewModelFrom<NoteListViewModel>(NoteListViewModelDefinition())
    viewModelFrom<OnboardingViewModel>(OnboardingViewModelDefinition())
    viewModelFrom<PhotoImportViewModel>(PhotoImportViewModelDefinition())
    viewModelFrom<PlatformViewModel>(PlatformViewModelDefinition())
    viewModelFrom<TextEditorViewModel>(TextEditorViewModelDefinition())
    viewModelFrom<TranscriptionViewModel>(TranscriptionViewModelDefinition())
}

/**
 * Calls the definition with the scope and parameters and casts the result to T. A wrong type fails
 * with ClassCastException when T is first resolved, not at compile time.
 */
private inline fun <reified T : Any> Module.singleFrom(crossinline definition: Function2<Scope, ParametersHolder, Any>) =
    single<T> { definition(this, it) as T }

/**
 * Same pattern as singleFrom, but registered through viewModel instead of single.
 */
private inline fun <reified T : ViewModel> Module.viewModelFrom(crossinline definition: Function2<Scope, ParametersHolder, ViewModel>) =
    viewModel<T> { definition(this, it) as T }
