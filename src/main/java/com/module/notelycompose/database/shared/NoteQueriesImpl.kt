/*
 * Reads and writes three SQLite tables (notesEntity, noteRecordingEntity and notePhotoEntity)
 * through a SqlDriver and returns SQLDelight Query objects that can be re-run when the data
 * changes. Each SELECT keeps its own list of live Query objects. A write calls driver.execute and
 * then notifyQueries with the lists, reached through database.noteQueries, whose results that
 * write can change. Read methods come in pairs: a generic overload turns cursor columns into any
 * type through a mapper lambda, and a plain overload passes a mapper that builds the entity class.
 * Queries with parameters use private inner Query subclasses that bind the argument each time they
 * execute.
 */
package com.module.notelycompose.database.shared

import com.squareup.sqldelight.Query
import com.squareup.sqldelight.TransacterImpl
import com.squareup.sqldelight.db.SqlCursor
import com.squareup.sqldelight.db.SqlDriver
import com.squareup.sqldelight.internal.copyOnWriteList

import database.NotePhotoEntity
import database.NoteQueries
import database.NoteRecordingEntity
import database.NotesEntity

/**
 * Extends TransacterImpl with the same driver, so notifyQueries and transaction handling act on
 * the connection that the statements below use.
 */
internal class NoteQueriesImpl(
  private val database: NoteDatabaseImpl,
  private val driver: SqlDriver
) : TransacterImpl(driver), NoteQueries {
  /**
   * Each of these copy-on-write lists holds the Query objects made for one SELECT that currently
   * have listeners. notifyQueries walks the lists named by a write, and copy-on-write lets
   * listeners be added or removed while that walk is under way.
   */
  internal val getAllNotes: MutableList<Query<*>> = copyOnWriteList()

  internal val getNoteById: MutableList<Query<*>> = copyOnWriteList()

  internal val getLastNote: MutableList<Query<*>> = copyOnWriteList()

  internal val getLastNoteId: MutableList<Query<*>> = copyOnWriteList()

  internal val getNotesByStarred: MutableList<Query<*>> = copyOnWriteList()

  internal val getNotesByRecordingPath: MutableList<Query<*>> = copyOnWriteList()

  internal val getNotesByContent: MutableList<Query<*>> = copyOnWriteList()

  internal val getRecordingsByNoteId: MutableList<Query<*>> = copyOnWriteList()

  internal val getLastRecordingId: MutableList<Query<*>> = copyOnWriteList()

  internal val getNotesWithAnyRecording: MutableList<Query<*>> = copyOnWriteList()

  internal val getPhotosByNoteId: MutableList<Query<*>> = copyOnWriteList()

  internal val getLastPhotoId: MutableList<Query<*>> = copyOnWriteList()

  /**
   * Columns are read by position 0 to 7, so the mapper's parameter order must match the column
   * order of SELECT * on notesEntity. Each value is read with !!, so a NULL in any column throws
   * while the row is mapped.
   */
  public override fun <T : Any> getAllNotes(mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long,
  ) -> T): Query<T> = Query(-623426313, getAllNotes, driver, "note.sq", "getAllNotes", """
  |SELECT * FROM notesEntity ORDER BY created_at DESC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!
    )
  }

  /**
   * Turns each row into a NotesEntity, newest created_at first.
   */
  public override fun getAllNotes(): Query<NotesEntity> = getAllNotes { id, title, content, starred,
      formatting, text_align, recording_path, created_at ->
    NotesEntity(
      id,
      title,
      content,
      starred,
      formatting,
      text_align,
      recording_path,
      created_at
    )
  }

  /**
   * Passes the id to GetNoteByIdQuery, which binds it on every execution, and reads the columns by
   * the same positions as getAllNotes.
   */
  public override fun <T : Any> getNoteById(id: Long, mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long,
  ) -> T): Query<T> = GetNoteByIdQuery(id) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!
    )
  }

  /**
   * The row's id arrives as id_ so that it does not shadow the method's id parameter. With no
   * matching row, the query returns no rows rather than an entity.
   */
  public override fun getNoteById(id: Long): Query<NotesEntity> = getNoteById(id) { id_, title,
      content, starred, formatting, text_align, recording_path, created_at ->
    NotesEntity(
      id_,
      title,
      content,
      starred,
      formatting,
      text_align,
      recording_path,
      created_at
    )
  }

  /**
   * Picks the row with the highest id, not the latest created_at. A note whose created_at was
   * changed through updateNote can therefore differ from the first row of getAllNotes.
   */
  public override fun <T : Any> getLastNote(mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long,
  ) -> T): Query<T> = Query(429522687, getLastNote, driver, "note.sq", "getLastNote", """
  |SELECT * FROM notesEntity
  |ORDER BY id DESC
  |LIMIT 1
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!
    )
  }

  public override fun getLastNote(): Query<NotesEntity> = getLastNote { id, title, content,
      starred, formatting, text_align, recording_path, created_at ->
    NotesEntity(
      id,
      title,
      content,
      starred,
      formatting,
      text_align,
      recording_path,
      created_at
    )
  }

  /**
   * Returns at most one Long. On an empty table the result has zero rows, so a caller using
   * executeAsOne would fail where executeAsOneOrNull returns null.
   */
  public override fun getLastNoteId(): Query<Long> = Query(454444154, getLastNoteId, driver, "note.sq", "getLastNoteId", """
  |SELECT id FROM notesEntity
  |ORDER BY id DESC
  |LIMIT 1
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * starred is compared as a Long column, so the caller's value must match the stored encoding
   * exactly. Results are ordered newest created_at first.
   */
  public override fun <T : Any> getNotesByStarred(starred: Long, mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long,
  ) -> T): Query<T> = GetNotesByStarredQuery(starred) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!
    )
  }

  public override fun getNotesByStarred(starred: Long): Query<NotesEntity> =
      getNotesByStarred(starred) { id, title, content, starred_, formatting, text_align,
      recording_path, created_at ->
    NotesEntity(
      id,
      title,
      content,
      starred_,
      formatting,
      text_align,
      recording_path,
      created_at
    )
  }

  /**
   * Keeps only notes whose recording_path is not empty. It looks only at that column, not at rows
   * in noteRecordingEntity.
   */
  public override fun <T : Any> getNotesByRecordingPath(mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long,
  ) -> T): Query<T> = Query(1176847989, getNotesByRecordingPath, driver, "note.sq", "getNotesByRecordingPath", """
  |SELECT * FROM notesEntity WHERE recording_path != '' ORDER BY created_at DESC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!
    )
  }

  public override fun getNotesByRecordingPath(): Query<NotesEntity> =
      getNotesByRecordingPath { id, title, content, starred, formatting, text_align, recording_path,
      created_at ->
    NotesEntity(
      id,
      title,
      content,
      starred,
      formatting,
      text_align,
      recording_path,
      created_at
    )
  }

  /**
   * Passes the text to GetNotesByContentQuery, which matches it as a prefix of content.
   */
  public override fun <T : Any> getNotesByContent(query: String, mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long,
  ) -> T): Query<T> = GetNotesByContentQuery(query) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!
    )
  }

  public override fun getNotesByContent(query: String): Query<NotesEntity> =
      getNotesByContent(query) { id, title, content, starred, formatting, text_align, recording_path,
      created_at ->
    NotesEntity(
      id,
      title,
      content,
      starred,
      formatting,
      text_align,
      recording_path,
      created_at
    )
  }

  /**
   * Maps seven recording columns by position. The mapper receives note_id as its second parameter,
   * after the recording's own id.
   */
  public override fun <T : Any> getRecordingsByNoteId(noteId: Long, mapper: (
    id: Long,
    note_id: Long,
    file_path: String,
    transcription: String,
    duration_ms: Long,
    position: Long,
    created_at: Long,
  ) -> T): Query<T> = GetRecordingsByNoteIdQuery(noteId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getString(3)!!,
      cursor.getLong(4)!!,
      cursor.getLong(5)!!,
      cursor.getLong(6)!!
    )
  }

  /**
   * Builds a NoteRecordingEntity per row, with rows ordered as GetRecordingsByNoteIdQuery sorts
   * them.
   */
  public override fun getRecordingsByNoteId(noteId: Long): Query<NoteRecordingEntity> =
      getRecordingsByNoteId(noteId) { id, note_id, file_path, transcription, duration_ms, position,
      created_at ->
    NoteRecordingEntity(
      id,
      note_id,
      file_path,
      transcription,
      duration_ms,
      position,
      created_at
    )
  }

  /**
   * Same shape as getLastNoteId, but over noteRecordingEntity, so it yields zero rows when no
   * recording exists.
   */
  public override fun getLastRecordingId(): Query<Long> = Query(-1171069121, getLastRecordingId,
      driver, "note.sq", "getLastRecordingId", """
  |SELECT id FROM noteRecordingEntity
  |ORDER BY id DESC
  |LIMIT 1
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * The LEFT JOIN makes one row per recording, and DISTINCT folds them back to one per note. For
   * example, a note with two recordings gives two joined rows but is returned once. A note with an
   * empty recording_path and no recordings has a NULL noteRecordingEntity.id and is left out.
   */
  public override fun <T : Any> getNotesWithAnyRecording(mapper: (
    id: Long,
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long,
  ) -> T): Query<T> = Query(-40539083, getNotesWithAnyRecording, driver, "note.sq", "getNotesWithAnyRecording", """
  |SELECT DISTINCT notesEntity.* FROM notesEntity
  |LEFT JOIN noteRecordingEntity ON notesEntity.id = noteRecordingEntity.note_id
  |WHERE notesEntity.recording_path != '' OR noteRecordingEntity.id IS NOT NULL
  |ORDER BY notesEntity.created_at DESC
  """.trimMargin()) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getString(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5)!!,
      cursor.getString(6)!!,
      cursor.getLong(7)!!
    )
  }

  public override fun getNotesWithAnyRecording(): Query<NotesEntity> =
      getNotesWithAnyRecording { id, title, content, starred, formatting, text_align, recording_path,
      created_at ->
    NotesEntity(
      id,
      title,
      content,
      starred,
      formatting,
      text_align,
      recording_path,
      created_at
    )
  }

  /**
   * Maps five photo columns by position, in the same order as notePhotoEntity's SELECT *.
   */
  public override fun <T : Any> getPhotosByNoteId(noteId: Long, mapper: (
    id: Long,
    note_id: Long,
    file_path: String,
    position: Long,
    created_at: Long,
  ) -> T): Query<T> = GetPhotosByNoteIdQuery(noteId) { cursor ->
    mapper(
      cursor.getLong(0)!!,
      cursor.getLong(1)!!,
      cursor.getString(2)!!,
      cursor.getLong(3)!!,
      cursor.getLong(4)!!
    )
  }

  public override fun getPhotosByNoteId(noteId: Long): Query<NotePhotoEntity> =
      getPhotosByNoteId(noteId) { id, note_id, file_path, position, created_at ->
    NotePhotoEntity(
      id,
      note_id,
      file_path,
      position,
      created_at
    )
  }

  /**
   * Returns the highest photo id, or no row when the table is empty.
   */
  public override fun getLastPhotoId(): Query<Long> = Query(-1521632064, getLastPhotoId, driver,
      "note.sq", "getLastPhotoId", """
  |SELECT id FROM notePhotoEntity
  |ORDER BY id DESC
  |LIMIT 1
  """.trimMargin()) { cursor ->
    cursor.getLong(0)!!
  }

  public override fun insertNote(
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long,
  ) {
    // The id column is not supplied, so the database assigns it. The seven placeholders are bound
    // by 1-based index in the column order listed in the INSERT.
    driver.execute(-1395401654, """
        |INSERT INTO notesEntity(title, content, starred, formatting, text_align, recording_path, created_at)
        |VALUES(?, ?, ?, ?, ?, ?, ?)
        """.trimMargin(), 7) {
          bindString(1, title)
          bindString(2, content)
          bindLong(3, starred)
          bindString(4, formatting)
          bindString(5, text_align)
          bindString(6, recording_path)
          bindLong(7, created_at)
        }
    // Passes every list whose SELECT reads notesEntity, so that their listeners re-query.
    // getNotesWithAnyRecording is included because a new note with a non-empty recording_path can
    // join its result.
    notifyQueries(-1395401654) { database.noteQueries.getNoteById +
        database.noteQueries.getAllNotes + database.noteQueries.getNotesWithAnyRecording +
        database.noteQueries.getNotesByContent + database.noteQueries.getLastNote +
        database.noteQueries.getLastNoteId + database.noteQueries.getNotesByRecordingPath +
        database.noteQueries.getNotesByStarred }
  }

  public override fun deleteNoteById(id: Long) {
    driver.execute(1652369454, """DELETE FROM notesEntity WHERE id = ?""", 1) {
          bindLong(1, id)
        }
    // Besides the note lists, this also signals the recording and photo lists, so listeners on
    // those lists re-query after a note is removed. The statement itself deletes only from
    // notesEntity.
    notifyQueries(1652369454) { database.noteQueries.getRecordingsByNoteId +
        database.noteQueries.getLastPhotoId + database.noteQueries.getLastRecordingId +
        database.noteQueries.getNoteById + database.noteQueries.getAllNotes +
        database.noteQueries.getNotesWithAnyRecording + database.noteQueries.getPhotosByNoteId +
        database.noteQueries.getNotesByContent + database.noteQueries.getLastNote +
        database.noteQueries.getLastNoteId + database.noteQueries.getNotesByRecordingPath +
        database.noteQueries.getNotesByStarred }
  }

  public override fun updateNote(
    title: String,
    content: String,
    starred: Long,
    formatting: String,
    text_align: String,
    recording_path: String,
    created_at: Long,
    id: Long,
  ) {
    // Overwrites every column of the row, created_at included, so a caller that changes one field
    // must pass the current values for the rest.
    driver.execute(1637468762, """
        |UPDATE notesEntity
        |SET title = ?,
        |    content = ?,
        |    starred = ?,
        |    formatting = ?,
        |    text_align = ?,
        |    recording_path = ?,
        |    created_at = ?
        |WHERE id = ?
        """.trimMargin(), 8) {
          bindString(1, title)
          bindString(2, content)
          bindLong(3, starred)
          bindString(4, formatting)
          bindString(5, text_align)
          bindString(6, recording_path)
          bindLong(7, created_at)
          // id is bound last because its placeholder comes after the seven SET values in the
          // statement text.
          bindLong(8, id)
        }
    notifyQueries(1637468762) { database.noteQueries.getNoteById + database.noteQueries.getAllNotes +
        database.noteQueries.getNotesWithAnyRecording + database.noteQueries.getNotesByContent +
        database.noteQueries.getLastNote + database.noteQueries.getLastNoteId +
        database.noteQueries.getNotesByRecordingPath + database.noteQueries.getNotesByStarred }
  }

  public override fun insertRecording(
    noteId: Long,
    filePath: String,
    transcription: String,
    durationMs: Long,
    position: Long,
    createdAt: Long,
  ) {
    // Six placeholders are bound in column order. The row links to its note only through the
    // note_id value given here.
    driver.execute(503203993, """
        |INSERT INTO noteRecordingEntity(note_id, file_path, transcription, duration_ms, position, created_at)
        |VALUES(?, ?, ?, ?, ?, ?)
        """.trimMargin(), 6) {
          bindLong(1, noteId)
          bindString(2, filePath)
          bindString(3, transcription)
          bindLong(4, durationMs)
          bindLong(5, position)
          bindLong(6, createdAt)
        }
    // getNotesWithAnyRecording is notified because a new recording row can make a note with an
    // empty recording_path match the join.
    notifyQueries(503203993) { database.noteQueries.getRecordingsByNoteId +
        database.noteQueries.getLastRecordingId + database.noteQueries.getNotesWithAnyRecording }
  }

  public override fun updateRecordingTranscription(transcription: String, id: Long) {
    // Changes only the transcription of one recording, matched by its own id, not by note_id.
    driver.execute(-1119424887, """
        |UPDATE noteRecordingEntity
        |SET transcription = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindString(1, transcription)
          bindLong(2, id)
        }
    notifyQueries(-1119424887) { database.noteQueries.getRecordingsByNoteId +
        database.noteQueries.getLastRecordingId + database.noteQueries.getNotesWithAnyRecording }
  }

  public override fun updateRecordingDuration(durationMs: Long, id: Long) {
    // Changes only duration_ms of the recording with this id. It notifies the same three lists as
    // the other recording writes.
    driver.execute(-337330883, """
        |UPDATE noteRecordingEntity
        |SET duration_ms = ?
        |WHERE id = ?
        """.trimMargin(), 2) {
          bindLong(1, durationMs)
          bindLong(2, id)
        }
    notifyQueries(-337330883) { database.noteQueries.getRecordingsByNoteId +
        database.noteQueries.getLastRecordingId + database.noteQueries.getNotesWithAnyRecording }
  }

  public override fun deleteRecordingById(id: Long) {
    // Removes one recording by its id. The note in notesEntity is not touched.
    driver.execute(1136933465, """DELETE FROM noteRecordingEntity WHERE id = ?""", 1) {
          bindLong(1, id)
        }
    notifyQueries(1136933465) { database.noteQueries.getRecordingsByNoteId +
        database.noteQueries.getLastRecordingId + database.noteQueries.getNotesWithAnyRecording }
  }

  public override fun deleteRecordingsByNoteId(noteId: Long) {
    // Removes every recording of one note in a single statement. A noteId with no recordings
    // deletes nothing, and the notifications still fire.
    driver.execute(-480583824, """DELETE FROM noteRecordingEntity WHERE note_id = ?""", 1) {
          bindLong(1, noteId)
        }
    notifyQueries(-480583824) { database.noteQueries.getRecordingsByNoteId +
        database.noteQueries.getLastRecordingId + database.noteQueries.getNotesWithAnyRecording }
  }

  public override fun insertPhoto(
    noteId: Long,
    filePath: String,
    position: Long,
    createdAt: Long,
  ) {
    // Inserts a photo row. The id is assigned by the database, and position and createdAt set its
    // place in getPhotosByNoteId's ordering.
    driver.execute(-306144038, """
        |INSERT INTO notePhotoEntity(note_id, file_path, position, created_at)
        |VALUES(?, ?, ?, ?)
        """.trimMargin(), 4) {
          bindLong(1, noteId)
          bindString(2, filePath)
          bindLong(3, position)
          bindLong(4, createdAt)
        }
    // Only the two photo lists are notified, since no note or recording SELECT reads
    // notePhotoEntity.
    notifyQueries(-306144038) { database.noteQueries.getLastPhotoId +
        database.noteQueries.getPhotosByNoteId }
  }

  /**
   * Deletes a single photo by its own id.
   */
  public override fun deletePhotoById(id: Long) {
    driver.execute(1375984922, """DELETE FROM notePhotoEntity WHERE id = ?""", 1) {
          bindLong(1, id)
        }
    notifyQueries(1375984922) { database.noteQueries.getLastPhotoId +
        database.noteQueries.getPhotosByNoteId }
  }

  /**
   * Deletes all photos of one note at once, and then signals the same two photo lists.
   */
  public override fun deletePhotosByNoteId(noteId: Long) {
    driver.execute(-1628975793, """DELETE FROM notePhotoEntity WHERE note_id = ?""", 1) {
          bindLong(1, noteId)
        }
    notifyQueries(-1628975793) { database.noteQueries.getLastPhotoId +
        database.noteQueries.getPhotosByNoteId }
  }

  /**
   * An inner class, so it can use the outer driver and the getNoteById list. Passing that list to
   * the Query constructor is what ties listeners of this query to the notifications sent by the
   * writes.
   */
  private inner class GetNoteByIdQuery<out T : Any>(
    public val id: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getNoteById, mapper) {
    /**
     * execute runs again on every re-query, binding the stored id each time, so a notified
     * listener gets fresh rows for the same note.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-825247173, """SELECT * FROM notesEntity WHERE id = ?""", 1) {
          bindLong(1, id)
        }

    public override fun toString(): String = "note.sq:getNoteById"
  }

  private inner class GetNotesByStarredQuery<out T : Any>(
    public val starred: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getNotesByStarred, mapper) {
    /**
     * Binds the stored starred value and sorts newest first, like getAllNotes.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(1500759294, """SELECT * FROM notesEntity WHERE starred = ? ORDER BY created_at DESC""", 1) {
          bindLong(1, starred)
        }

    public override fun toString(): String = "note.sq:getNotesByStarred"
  }

  private inner class GetNotesByContentQuery<out T : Any>(
    public val query: String,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getNotesByContent, mapper) {
    /**
     * The SQL appends '%' to the bound text, so it matches notes whose content starts with it. For
     * example, "gro" becomes the pattern gro%, which matches "groceries" but not "buy groceries".
     * A '%' or '_' inside the text also acts as a LIKE wildcard.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(54509688, """
        |SELECT * FROM notesEntity
        |WHERE content LIKE ? || '%'
        |ORDER BY created_at DESC
        """.trimMargin(), 1) {
          bindString(1, this@GetNotesByContentQuery.query)
        }

    public override fun toString(): String = "note.sq:getNotesByContent"
  }

  private inner class GetRecordingsByNoteIdQuery<out T : Any>(
    public val noteId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getRecordingsByNoteId, mapper) {
    /**
     * Sorts by position and breaks ties by created_at. For example, two recordings that both have
     * position 0 come out oldest first.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(-1900280515, """
        |SELECT * FROM noteRecordingEntity
        |WHERE note_id = ?
        |ORDER BY position ASC, created_at ASC
        """.trimMargin(), 1) {
          bindLong(1, noteId)
        }

    public override fun toString(): String = "note.sq:getRecordingsByNoteId"
  }

  private inner class GetPhotosByNoteIdQuery<out T : Any>(
    public val noteId: Long,
    mapper: (SqlCursor) -> T
  ) : Query<T>(getPhotosByNoteId, mapper) {
    /**
     * Uses the same two-key order for photos, so the list order follows position and falls back to
     * creation time.
     */
    public override fun execute(): SqlCursor = driver.executeQuery(53862812, """
        |SELECT * FROM notePhotoEntity
        |WHERE note_id = ?
        |ORDER BY position ASC, created_at ASC
        """.trimMargin(), 1) {
          bindLong(1, noteId)
        }

    public override fun toString(): String = "note.sq:getPhotosByNoteId"
  }
}
