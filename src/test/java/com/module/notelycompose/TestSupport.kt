/*
 * Shared helpers for the Robolectric tests: the application context, lookup in the Koin graph
 * NotelyApp started, a WorkManager that runs work synchronously, and a way to insert a note and
 * get its id. WorkManager tests call initTestWorkManager in @Before.
 */
package com.module.notelycompose

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import database.NoteQueries
import org.koin.core.context.GlobalContext

val context: Context get() = ApplicationProvider.getApplicationContext()

/** Resolves from the Koin graph that NotelyApp started. */
inline fun <reified T : Any> koin(): T = GlobalContext.get().get()

fun initTestWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(
    context, Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
)

fun NoteQueries.addNote(title: String, content: String, createdAt: Long = System.currentTimeMillis(), recordingPath: String = "", starred: Long = 0): Long {
    insertNote(title, content, starred, "", "Start", recordingPath, createdAt)
    // Reads the id back with getLastNoteId, so nothing else may insert between the two calls.
    return getLastNoteId().executeAsOne()
}
