/*
 * Maps notes to their presentation models.
 */
package com.module.notelycompose.notes.presentation.mapper

class NotePresentationMapper
