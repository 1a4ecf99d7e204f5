/*
 * Deletes one photo by its id.
 */
package com.module.notelycompose.notes.domain

class DeletePhotoByIdUseCase
