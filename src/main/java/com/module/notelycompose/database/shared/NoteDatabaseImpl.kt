/*
 * Defines the SQLDelight database for notes. It exposes the note queries and a schema at version 3
 * with three tables: notes, recordings and photos. Recordings and photos point at a note and
 * cascade on delete. New databases get all three tables from create. Older ones are upgraded by
 * migrate, which runs each step whose version boundary falls between the old and new versions,
 * oldest first.
 */
package com.module.notelycompose.database.shared

import com.module.notelycompose.database.NoteDatabase
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlDriver

internal class NoteDatabaseImpl(
  driver: SqlDriver,
) : TransacterImpl(driver), NoteDatabase {
  /**
   * Created once per database instance, using the same driver that backs the transacter.
   */
  public override val noteQueries: NoteQueriesImpl = NoteQueriesImpl(this, driver)

  public object Schema : SqlDriver.Schema {
    // create builds this version's layout directly, so raising this number needs a matching step
    // in migrate for existing files.
    override val version: Int
      get() = 3

    override fun create(driver: SqlDriver) {
      driver.execute(null, """
          |CREATE TABLE notesEntity(
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    title TEXT NOT NULL,
          |    content TEXT NOT NULL,
          |    starred INTEGER NOT NULL,
          |    formatting TEXT NOT NULL,
          |    text_align TEXT NOT NULL DEFAULT 'Start',
          |    recording_path TEXT NOT NULL,
          |    created_at INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      // SQLite only enforces ON DELETE CASCADE when foreign keys are enabled on the connection.
      driver.execute(null, """
          |CREATE TABLE noteRecordingEntity(
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    note_id INTEGER NOT NULL REFERENCES notesEntity(id) ON DELETE CASCADE,
          |    file_path TEXT NOT NULL,
          |    transcription TEXT NOT NULL DEFAULT '',
          |    duration_ms INTEGER NOT NULL DEFAULT 0,
          |    position INTEGER NOT NULL DEFAULT 0,
          |    created_at INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
      driver.execute(null, """
          |CREATE TABLE notePhotoEntity(
          |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
          |    note_id INTEGER NOT NULL REFERENCES notesEntity(id) ON DELETE CASCADE,
          |    file_path TEXT NOT NULL,
          |    position INTEGER NOT NULL DEFAULT 0,
          |    created_at INTEGER NOT NULL
          |)
          """.trimMargin(), 0)
    }

    override fun migrate(
      driver: SqlDriver,
      oldVersion: Int,
      newVersion: Int,
    ) {
      // The checks are independent, not else-if. For example, oldVersion 1 and newVersion 3
      // satisfy both, so recordings are added before photos.
      if (oldVersion <= 1 && newVersion > 1) {
        driver.execute(null, """
            |CREATE TABLE noteRecordingEntity(
            |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
            |    note_id INTEGER NOT NULL REFERENCES notesEntity(id) ON DELETE CASCADE,
            |    file_path TEXT NOT NULL,
            |    transcription TEXT NOT NULL DEFAULT '',
            |    duration_ms INTEGER NOT NULL DEFAULT 0,
            |    position INTEGER NOT NULL DEFAULT 0,
            |    created_at INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
        // Backfills one recording for each note with a non-empty recording_path, using the note's
        // id and created_at. The note keeps its recording_path column.
        driver.execute(null, """
            |INSERT INTO noteRecordingEntity(note_id, file_path, transcription, duration_ms, position, created_at)
            |SELECT id, recording_path, '', 0, 0, created_at
            |FROM notesEntity
            |WHERE recording_path != ''
            """.trimMargin(), 0)
      }
      // A version-2 database skips the first block and only gains the photos table.
      if (oldVersion <= 2 && newVersion > 2) {
        driver.execute(null, """
            |CREATE TABLE notePhotoEntity(
            |    id INTEGER NOT NULL PRIMARY KEY AUTOINCREMENT,
            |    note_id INTEGER NOT NULL REFERENCES notesEntity(id) ON DELETE CASCADE,
            |    file_path TEXT NOT NULL,
            |    position INTEGER NOT NULL DEFAULT 0,
            |    created_at INTEGER NOT NULL
            |)
            """.trimMargin(), 0)
      }
    }
  }
}
