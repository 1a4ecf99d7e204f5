/*
 * Loads the photos of one note.
 */
package com.module.notelycompose.notes.domain

class GetPhotosByNoteId
