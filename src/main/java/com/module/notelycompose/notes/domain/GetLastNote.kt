/*
 * Loads the note that was added last.
 */
package com.module.notelycompose.notes.domain

class GetLastNote
