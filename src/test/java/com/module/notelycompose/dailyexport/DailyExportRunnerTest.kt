/*
 * Runs the daily export runner from the app's Koin graph against a folder under filesDir and
 * checks what it writes, counts and stores. Each scope picks different notes: ALL writes every
 * note, CREATED_TODAY only those created today, and CHANGED_SINCE_LAST_EXPORT only notes whose
 * stored hash is missing or differs. Hashes of written notes are kept in the preferences
 * DataStore, and a failed write stops the run while keeping the hashes already saved. The file
 * writer either overwrites a file or keeps numbered copies beside it.
 */
package com.module.notelycompose.dailyexport

import android.net.Uri
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.module.notelycompose.addNote
import com.module.notelycompose.context
import com.module.notelycompose.koin
import database.NoteQueries
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.time.Instant
import java.time.ZoneId

@RunWith(RobolectricTestRunner::class)
class DailyExportRunnerTest {
    private val queries get() = koin<NoteQueries>()
    private val repository get() = koin<DailyExportRepository>()
    private val folder = File(context.filesDir, "export")

    /**
     * Creates the folder first, then stores its file URI and the scope, because the runner reads
     * both from the repository.
     */
    private fun useFolder(scope: DailyExportScope) = runBlocking {
        folder.mkdirs()
        repository.setFolderUri(Uri.fromFile(folder).toString())
        repository.setScope(scope)
    }

    /** The file the runner writes for a note: yyyy/MM/<date>_<title>_<id>.txt. */
    private fun exported(title: String, id: Long, createdAt: Long): File {
        // The day is taken in the system zone, so a note near midnight is filed under the local
        // day; the month is zero-padded, so month 1 becomes 01, and the name starts with the ISO
        // date.
        val date = Instant.ofEpochMilli(createdAt).atZone(ZoneId.systemDefault()).toLocalDate()
        return File(folder, "${date.year}/%02d/${date}_${title}_$id.txt".format(date.monthValue))
    }

    private fun run() = runBlocking { koin<DailyExportRunner>().run() }

    @Test fun allScopeWritesEveryNoteWithSanitisedTitles() {
        useFolder(DailyExportScope.ALL)
        val now = System.currentTimeMillis()
        // The note is forty days old, so only the ALL scope includes it.
        val old = now - 40L * 24 * 3600 * 1000
        val hi = queries.addNote(" Hi! #1 ", "first", createdAt = now)
        val symbols = queries.addNote("!!!", "second", createdAt = old)
        val long = queries.addNote("a".repeat(50), "third", createdAt = now)

        // Titles lose punctuation and outer spaces (" Hi! #1 " becomes "Hi 1"), a title with
        // nothing left becomes untitled, and a long title is cut to 40 characters.
        assertEquals(3, run().getOrThrow())
        assertEquals("first", exported("Hi 1", hi, now).readText())
        assertEquals("second", exported("untitled", symbols, old).readText())
        assertEquals("third", exported("a".repeat(40), long, now).readText())
        assertEquals("Exported 3 note(s)", runBlocking { repository.currentSettings().lastRunMessage })
    }

    @Test fun createdTodayScopeSkipsOlderNotes() {
        useFolder(DailyExportScope.CREATED_TODAY)
        val now = System.currentTimeMillis()
        val old = now - 2L * 24 * 3600 * 1000
        val today = queries.addNote("today", "t", createdAt = now)
        val before = queries.addNote("before", "b", createdAt = old)

        // A note two days old falls outside today, so only one note is written.
        assertEquals(1, run().getOrThrow())
        assertTrue(exported("today", today, now).exists())
        assertFalse(exported("before", before, old).exists())
    }

    @Test fun changedScopeExportsOnlyNewOrEditedNotesAndForgetsDeletedOnes() {
        useFolder(DailyExportScope.CHANGED_SINCE_LAST_EXPORT)
        val kept = queries.addNote("kept", "v1", createdAt = 1_000)
        val gone = queries.addNote("gone", "x", createdAt = 2_000)
        // The second run writes nothing because both stored hashes still match.
        assertEquals(2, run().getOrThrow())
        assertEquals(0, run().getOrThrow())

        queries.updateNote("kept", "v2", 0, "", "Start", "", 1_000, kept)
        queries.deleteNoteById(gone)
        // Only the edited note is rewritten, and the deleted note's hash is dropped from the
        // store.
        assertEquals(1, run().getOrThrow())
        assertEquals("v2", exported("kept", kept, 1_000).readText())
        assertEquals(setOf(kept), runBlocking { repository.getExportedHashes().keys })
    }

    @Test fun failedWriteStopsAndKeepsHashesOfNotesWrittenBefore() = runBlocking {
        useFolder(DailyExportScope.CHANGED_SINCE_LAST_EXPORT)
        val first = queries.addNote("first", "a", createdAt = 2_000)
        val second = queries.addNote("second", "b", createdAt = 1_000)
        var calls = 0
        // This writer fails on the second write only; notes are written newest first, so the note
        // created at 2_000 succeeds.
        val failingSecond = object : DailyExportFileWriter {
            override suspend fun write(folderUri: String, directories: List<String>, fileName: String, content: String, overwrite: Boolean) =
                if (++calls == 2) Result.failure(IllegalStateException("disk full")) else Result.success(Unit)
        }

        val result = DailyExportRunner(koin(), repository, failingSecond).run()
        assertEquals("disk full", result.exceptionOrNull()?.message)
        assertEquals("Export failed: disk full", repository.currentSettings().lastRunMessage)
        assertEquals(setOf(first), repository.getExportedHashes().keys)

        // With the real writer, the retry writes just the note whose hash was not saved.
        assertEquals(1, run().getOrThrow())
        assertTrue(exported("second", second, 1_000).exists())
    }

    @Test fun withoutFolderTheRunFails() {
        // A fresh store has no folder, so the run fails before writing.
        assertTrue(run().isFailure)
        assertEquals("Export failed: No export folder selected", runBlocking { repository.currentSettings().lastRunMessage })
    }

    @Test fun storedHashesSkipLinesThatDoNotParse() = runBlocking {
        // Stored hashes are lines of the form id=hash. The test expects "1=2=3" to be read as 1 to
        // 2, lines with a non-numeric id or no = to be skipped, and a negative hash to be kept.
        koin<DataStore<Preferences>>().edit { it[stringPreferencesKey("daily_export_hashes")] = "1=2=3\nx=5\n7\n4=-9" }
        assertEquals(mapOf(1L to 2, 4L to -9), repository.getExportedHashes())
    }

    @Test fun writerOverwritesOrKeepsVersionsBeside() = runBlocking {
        val writer = koin<DailyExportFileWriter>()
        folder.mkdirs()
        val uri = Uri.fromFile(folder).toString()
        // Writing creates the nested directories. With overwrite false, an existing name gets a
        // numbered copy with " (1)" before the extension, and the existing file is left unchanged.
        writer.write(uri, listOf("2026", "01"), "n.txt", "one", overwrite = true).getOrThrow()
        writer.write(uri, listOf("2026", "01"), "n.txt", "two", overwrite = true).getOrThrow()
        writer.write(uri, listOf("2026", "01"), "n.txt", "three", overwrite = false).getOrThrow()

        val month = File(folder, "2026/01")
        assertEquals("two", File(month, "n.txt").readText())
        assertEquals("three", File(month, "n (1).txt").readText())
        assertEquals(2, month.list()!!.size)
        // A folder URI that does not exist fails instead of being created.
        assertTrue(writer.write(Uri.fromFile(File(folder, "missing")).toString(), emptyList(), "n.txt", "x", true).isFailure)
    }
}
