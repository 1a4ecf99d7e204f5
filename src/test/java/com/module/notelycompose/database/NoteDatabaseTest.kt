/*
 * Checks the note database from the app's Koin graph. A new file is at schema version 3, and files
 * left at version 1 or 2 are upgraded. writeOldFile builds such a file with Android's
 * SQLiteDatabase before the test first reads queries, so the database opens over that file. The
 * tests cover note queries, recordings and photos, cascading deletes, the backfill of recordings
 * from the old recording_path column, and change notification to live queries.
 */
package com.module.notelycompose.database

import android.database.sqlite.SQLiteDatabase
import com.module.notelycompose.addNote
import com.module.notelycompose.context
import com.module.notelycompose.koin
import com.squareup.sqldelight.Query
import com.squareup.sqldelight.db.SqlDriver
import database.NoteQueries
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NoteDatabaseTest {
    private val queries get() = koin<NoteDatabase>().noteQueries

    private fun userVersion(): Long =
        koin<SqlDriver>().executeQuery(null, "PRAGMA user_version", 0).use { it.next(); it.getLong(0)!! }

    private fun writeOldFile(version: Int, vararg sql: String) {
        // Uses the file name notes.db, the one the app opens, and creates the databases directory,
        // which may not exist yet.
        val file = context.getDatabasePath("notes.db").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            sql.forEach(db::execSQL)
            db.version = version
        }
    }

    /**
     * The version 1 schema of notesEntity, which keeps recording_path on the note itself.
     */
    private val notesTable = "CREATE TABLE notesEntity(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, " +
        "title TEXT NOT NULL, content TEXT NOT NULL, starred INTEGER NOT NULL, formatting TEXT NOT NULL, " +
        "text_align TEXT NOT NULL DEFAULT 'Start', recording_path TEXT NOT NULL, created_at INTEGER NOT NULL)"

    @Test fun newDatabaseStoresNotesRecordingsAndPhotos() {
        val q = queries
        assertEquals(3L, userVersion())
        val id = q.addNote("Groceries", "milk and eggs", createdAt = 1_000, starred = 1)
        val other = q.addNote("Plain", "buy groceries", createdAt = 2_000)
        q.insertRecording(id, "/r.m4a", "", 5_000, 0, 1_000)
        q.insertPhoto(id, "/p.png", 0, 1_000)
        q.updateRecordingTranscription("hello", q.getLastRecordingId().executeAsOne())
        q.updateNote("Shopping", "milk and eggs", 1, "", "Center", "", 1_000, id)

        assertEquals("Shopping", q.getNoteById(id).executeAsOne().title)
        // Notes come newest first by created_at, so the note at 2_000 comes before the one at
        // 1_000.
        assertEquals(listOf(other, id), q.getAllNotes().executeAsList().map { it.id })
        // A content search for milk matches only the first note; the other note's content has
        // groceries but not milk.
        assertEquals(listOf(id), q.getNotesByContent("milk").executeAsList().map { it.id })
        assertEquals(listOf(id), q.getNotesByStarred(1).executeAsList().map { it.id })
        assertEquals(listOf(id), q.getNotesWithAnyRecording().executeAsList().map { it.id })
        assertEquals("hello", q.getRecordingsByNoteId(id).executeAsOne().transcription)
        assertEquals("/p.png", q.getPhotosByNoteId(id).executeAsOne().file_path)

        // Deleting a note cascades to its recordings and photos.
        q.deleteNoteById(id)
        assertTrue(q.getRecordingsByNoteId(id).executeAsList().isEmpty())
        assertTrue(q.getPhotosByNoteId(id).executeAsList().isEmpty())
        assertEquals(listOf(other), q.getAllNotes().executeAsList().map { it.id })
    }

    @Test fun versionOneFileGainsRecordingsBackfilledAndPhotos() {
        writeOldFile(
            1, notesTable,
            "INSERT INTO notesEntity(title, content, starred, formatting, recording_path, created_at) VALUES ('a', 'x', 0, '', '/a.m4a', 7)",
            "INSERT INTO notesEntity(title, content, starred, formatting, recording_path, created_at) VALUES ('b', 'y', 0, '', '', 8)",
        )
        val q = queries
        assertEquals(3L, userVersion())
        // The upgrade copies a non-empty recording_path into a recording row with the note's
        // created_at; a note with an empty path gets no recording.
        val recording = q.getRecordingsByNoteId(1).executeAsOne()
        assertEquals("/a.m4a" to 7L, recording.file_path to recording.created_at)
        assertTrue(q.getRecordingsByNoteId(2).executeAsList().isEmpty())
        q.insertPhoto(2, "/p.png", 0, 9)
        assertEquals(1, q.getPhotosByNoteId(2).executeAsList().size)
    }

    @Test fun versionTwoFileOnlyGainsPhotos() {
        writeOldFile(
            2, notesTable,
            "CREATE TABLE noteRecordingEntity(id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT, note_id INTEGER NOT NULL " +
                "REFERENCES notesEntity(id) ON DELETE CASCADE, file_path TEXT NOT NULL, transcription TEXT NOT NULL DEFAULT '', " +
                "duration_ms INTEGER NOT NULL DEFAULT 0, position INTEGER NOT NULL DEFAULT 0, created_at INTEGER NOT NULL)",
            "INSERT INTO notesEntity(title, content, starred, formatting, recording_path, created_at) VALUES ('a', 'x', 0, '', '/a.m4a', 7)",
            "INSERT INTO noteRecordingEntity(note_id, file_path, created_at) VALUES (1, '/a.m4a', 7)",
        )
        val q = queries
        // The version 2 file already has its recording, so the upgrade adds the photos table
        // without copying recording_path again.
        assertEquals(1, q.getRecordingsByNoteId(1).executeAsList().size)
        q.insertPhoto(1, "/p.png", 0, 9)
        assertEquals(1, q.getPhotosByNoteId(1).executeAsList().size)
    }

    @Test fun liveQueryIsNotifiedOnChange() {
        val q: NoteQueries = queries
        var notified = 0
        val query = q.getAllNotes()
        query.addListener(object : Query.Listener { override fun queryResultsChanged() { notified++ } })
        val id = q.addNote("t", "c")
        q.deleteNoteById(id)
        // One notification comes for the insert and one for the delete.
        assertEquals(2, notified)
    }
}
