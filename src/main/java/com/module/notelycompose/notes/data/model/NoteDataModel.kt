/*
 * A note as the data layer hands it on, with its creation time in the device's time zone.
 */
package com.module.notelycompose.notes.data.model

import kotlinx.datetime.LocalDateTime

data class NoteDataModel(
    val id: Long,
    val title: String,
    val content: String,
    val createdAt: LocalDateTime,
)
