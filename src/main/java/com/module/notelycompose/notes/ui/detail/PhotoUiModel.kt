/*
 * Pairs a photo's id with the path of its file.
 */
package com.module.notelycompose.notes.ui.detail

data class PhotoUiModel(
    val id: Long,
    val filePath: String,
)
