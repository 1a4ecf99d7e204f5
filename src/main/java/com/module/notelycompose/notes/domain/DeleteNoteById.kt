/*
 * Deletes one note by its id.
 */
package com.module.notelycompose.notes.domain

class DeleteNoteById
