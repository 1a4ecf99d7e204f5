/*
 * Reads the notes from the database as NoteDataModel rows, newest first.
 */
package com.module.notelycompose.notes.domain

import com.module.notelycompose.notes.data.model.NoteDataModel
import com.squareup.sqldelight.Query
import database.NoteQueries
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class NoteDataSource(private val queries: NoteQueries) {
    /**
     * The query is returned unrun, so a caller can collect it as a flow that updates on writes.
     * Four of the eight columns are dropped. createdAt, in epoch ms, is converted in the system
     * time zone each time a row is mapped.
     */
    fun getNotes(): Query<NoteDataModel> =
        queries.getAllNotes { id, title, content, _, _, _, _, createdAt ->
            NoteDataModel(
                id = id,
                title = title,
                content = content,
                createdAt = Instant.fromEpochMilliseconds(createdAt)
                    .toLocalDateTime(TimeZone.currentSystemDefault()),
            )
        }
}
