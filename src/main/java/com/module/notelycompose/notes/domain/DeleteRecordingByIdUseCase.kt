/*
 * Deletes one recording by its id.
 */
package com.module.notelycompose.notes.domain

class DeleteRecordingByIdUseCase
