/*
 * Immutable row tying a photo file path to a note id, with its ordering position and creation
 * timestamp.
 */
package database

data class NotePhotoEntity (
  val id: Long,
  val note_id: Long,
  val file_path: String,
  val position: Long,
  val created_at: Long
) {
  override fun toString(): String = """
  |NotePhotoEntity [
  |  id: $id
  |  note_id: $note_id
  |  file_path: $file_path
  |  position: $position
  |  created_at: $created_at
  |]
  """.trimMargin()
}
