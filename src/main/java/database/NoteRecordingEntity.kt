/*
 * Immutable row tying a recording file to a note id, with transcription text, duration in
 * milliseconds, ordering position and creation time.
 */
package database

data class NoteRecordingEntity (
  val id: Long,
  val note_id: Long,
  val file_path: String,
  val transcription: String,
  val duration_ms: Long,
  val position: Long,
  val created_at: Long
) {
  override fun toString(): String = """
  |NoteRecordingEntity [
  |  id: $id
  |  note_id: $note_id
  |  file_path: $file_path
  |  transcription: $transcription
  |  duration_ms: $duration_ms
  |  position: $position
  |  created_at: $created_at
  |]
  """.trimMargin()
}
