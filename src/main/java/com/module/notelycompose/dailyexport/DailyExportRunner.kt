/*
 * Exports notes to a user-chosen folder as text files and records the outcome of each run. run
 * reads the settings, takes one snapshot of the notes and filters it by the configured scope. Each
 * selected note is written under year and two-digit month subfolders through the injected writer.
 * A map from note id to content hash is loaded from the repository and saved back to it, and it
 * drives the changed-since-last-export scope. Every exit from run goes through finish, which
 * stores the run time and a status message.
 */
package com.module.notelycompose.dailyexport

import com.module.notelycompose.core.asFlow
import com.module.notelycompose.notes.data.model.NoteDataModel
import com.module.notelycompose.notes.domain.NoteDataSource
import kotlinx.coroutines.flow.first
import kotlinx.datetime.Clock
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

private const val UNTITLED = "untitled"

private const val MAX_TITLE_LENGTH = 40

/**
 * Runs one export cycle: writes the scoped notes to the chosen folder, then records
 * the run result. Platform file writing is injected via [DailyExportFileWriter].
 */
class DailyExportRunner(
    private val noteDataSource: NoteDataSource,
    private val repository: DailyExportRepository,
    private val fileWriter: DailyExportFileWriter,
) {

    /**
     * Succeeds with the number of notes written, or fails when no folder is set or on the first
     * failed write, which stops the loop.
     */
    suspend fun run(): Result<Int> {
        val settings = repository.currentSettings()
        val folderUri = settings.folderUri
        if (folderUri == null) {
            return finish(Result.failure(IllegalStateException("No export folder selected")))
        }

        // Today is taken in the device's current time zone, so CREATED_TODAY compares against the
        // local calendar date.
        val today = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault()).date
        val notes = noteDataSource.getNotes().asFlow().first()
        val exportedHashes = repository.getExportedHashes().toMutableMap()

        val selected = notes.filter { note ->
            when (settings.scope) {
                DailyExportScope.ALL -> true
                DailyExportScope.CREATED_TODAY -> note.createdAt.date == today
                DailyExportScope.CHANGED_SINCE_LAST_EXPORT ->
                    exportedHashes[note.id] == null || exportedHashes[note.id] != note.contentHash()
            }
        }

        for (note in selected) {
            val written = fileWriter.write(
                folderUri = folderUri,
                directories = listOf(
                    note.createdAt.date.year.toString(),
                    note.createdAt.date.monthTwoDigits(),
                ),
                fileName = note.fileName(),
                content = note.content,
                overwrite = !settings.keepVersions,
            )
            // A hash is recorded only after its write succeeds, so saving here marks just the
            // notes already written, and the rest are picked up again on the next incremental run.
            if (written.isFailure) {
                // Persist hashes of the notes written before the failure.
                repository.setExportedHashes(exportedHashes)
                return finish(
                    Result.failure(written.exceptionOrNull() ?: IllegalStateException("Export failed"))
                )
            }
            exportedHashes[note.id] = note.contentHash()
        }
        // Forget hashes of notes that no longer exist.
        val liveIds = notes.map { it.id }.toSet()
        // Hashes of deleted notes are dropped only on a fully successful run.
        exportedHashes.keys.retainAll(liveIds)
        repository.setExportedHashes(exportedHashes)
        return finish(Result.success(selected.size))
    }

    /**
     * Records the time and message for success and failure alike, then returns the result
     * unchanged.
     */
    private suspend fun finish(result: Result<Int>): Result<Int> {
        val message = result.fold(
            onSuccess = { "Exported $it note(s)" },
            onFailure = { "Export failed: ${it.message ?: "unknown error"}" },
        )
        repository.setLastRun(Clock.System.now().toEpochMilliseconds(), message)
        return result
    }

    // A note counts as changed when its title or body changes.
    private fun NoteDataModel.contentHash(): Int =
        title.hashCode() * 31 + content.hashCode()

    // File name: creation date, sanitized title and note id.
    private fun NoteDataModel.fileName(): String {
        val date = createdAt.date
        // For example, the title " Hi! #1 " is trimmed, loses "!" and "#", and becomes "Hi 1". A
        // title made only of symbols ends up as "untitled".
        val safeTitle = title.trim()
            .ifBlank { UNTITLED }
            .replace(Regex("[^\\p{L}\\p{N} _-]"), "")
            .trim()
            .ifBlank { UNTITLED }
            .take(MAX_TITLE_LENGTH)
        return "${date}_${safeTitle}_${id}.txt"
    }

    /**
     * Month 3 becomes "03".
     */
    private fun LocalDate.monthTwoDigits(): String = monthNumber.toString().padStart(2, '0')
}
