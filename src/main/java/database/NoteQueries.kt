/*
 * Declares the note, photo and recording queries as SQLDelight calls: reads return Query objects,
 * writes return nothing, and Transacter adds transaction grouping. Every entity read comes in two
 * overloads, one yielding the entity class and one passing each column to a caller mapper that
 * builds any non-null type. Photos and recordings point to their note through its id, and the
 * insert methods give back no key, so callers read new keys afterward through the getLast...Id
 * queries.
 */
package database

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.Transacter

interface NoteQueries : Transacter {
  fun getAllNotes(): Query<NotesEntity>

  /**
   * The mapper receives each note column in table order and must return a non-null value, since T
   * is bounded by Any.
   */
  fun <T : Any> getAllNotes(mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long
  ) -> T): Query<T>

  /**
   * starred is a Long column, so the filter value is passed as a number, not a Boolean.
   */
  fun getNotesByStarred(starred: Long): Query<NotesEntity>

  fun <T : Any> getNotesByStarred(starred: Long, mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long
  ) -> T): Query<T>

  fun getNoteById(id: Long): Query<NotesEntity>

  fun <T : Any> getNoteById(id: Long, mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long
  ) -> T): Query<T>

  fun getLastNote(): Query<NotesEntity>

  fun <T : Any> getLastNote(mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long
  ) -> T): Query<T>

  fun getPhotosByNoteId(noteId: Long): Query<NotePhotoEntity>

  fun <T : Any> getPhotosByNoteId(noteId: Long, mapper: (
    id: Long,
    note_id: Long,
    file_path: String,
    position: Long,
    created_at: Long
  ) -> T): Query<T>

  fun getNotesByContent(query: String): Query<NotesEntity>

  fun <T : Any> getNotesByContent(query: String, mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long
  ) -> T): Query<T>

  fun getRecordingsByNoteId(noteId: Long): Query<NoteRecordingEntity>

  fun <T : Any> getRecordingsByNoteId(noteId: Long, mapper: (
    id: Long,
    note_id: Long,
    file_path: String,
    transcription: String,
    duration_ms: Long,
    position: Long,
    created_at: Long
  ) -> T): Query<T>

  fun getNotesByRecordingPath(): Query<NotesEntity>

  fun <T : Any> getNotesByRecordingPath(mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long
  ) -> T): Query<T>

  fun getNotesWithAnyRecording(): Query<NotesEntity>

  fun <T : Any> getNotesWithAnyRecording(mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long
  ) -> T): Query<T>

  fun getLastPhotoId(): Query<Long>

  /**
   * Pair this with insertNote: because inserts return nothing, read it afterward, inside one
   * transaction block, to learn the new note's id.
   */
  fun getLastNoteId(): Query<Long>

  fun insertNote(
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long
  )

  /**
   * id comes last and selects the row to rewrite; every other column is passed in, so supply
   * current values for fields that should stay unchanged.
   */
  fun updateNote(
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long,
    id: Long
  )

  fun insertPhoto(
    noteId: Long,
    filePath: String,
    position: Long,
    createdAt: Long
  )

  fun deletePhotosByNoteId(noteId: Long)

  fun deletePhotoById(id: Long)

  /**
   * Same pattern as getLastNoteId, read after insertRecording to learn the new recording's id.
   */
  fun getLastRecordingId(): Query<Long>

  fun insertRecording(
    noteId: Long,
    filePath: String,
    transcription: String,
    durationMs: Long,
    position: Long,
    createdAt: Long
  )

  fun deleteRecordingsByNoteId(noteId: Long)

  fun deleteRecordingById(id: Long)

  fun updateRecordingTranscription(transcription: String, id: Long)

  fun updateRecordingDuration(durationMs: Long, id: Long)

  fun deleteNoteById(id: Long)
}
