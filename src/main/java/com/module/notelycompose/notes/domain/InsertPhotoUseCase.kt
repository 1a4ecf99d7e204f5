/*
 * Adds a photo to a note.
 */
package com.module.notelycompose.notes.domain

class InsertPhotoUseCase
