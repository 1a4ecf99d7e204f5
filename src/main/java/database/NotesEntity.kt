/*
 * Immutable row of the notesEntity table, one field per column in table order.
 */
package database

data class NotesEntity (
  val id: Long,
  val title: String,
  val content: String,
  val starred: Long,
  val formatting: String,
  val text_align: String,
  val recording_path: String,
  val created_at: Long
)
