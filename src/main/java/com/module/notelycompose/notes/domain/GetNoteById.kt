/*
 * Loads one note by its id.
 */
package com.module.notelycompose.notes.domain

class GetNoteById
