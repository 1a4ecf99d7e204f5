/*
 * Suspending contract to write string content to a named file, given a folder URI, a directory
 * list and an overwrite flag, returning Result<Unit>.
 */
package com.module.notelycompose.dailyexport

interface DailyExportFileWriter {
    suspend fun write(
        folderUri: String,
        directories: List<String>,
        fileName: String,
        content: String,
        overwrite: Boolean
    ): Result<Unit>
}
