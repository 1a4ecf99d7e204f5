/*
 * Writes export files through DocumentFile, into a folder chosen with the system picker (a tree
 * URI) or into a plain file: folder. Missing directories are created; an existing file is either
 * overwritten or kept, the new text then going to the first free "name (n).txt".
 */
package com.module.notelycompose.dailyexport

import android.content.Context
import android.net.Uri
import androidx.documentfile.provider.DocumentFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

private const val MIME_TEXT = "text/plain"

private const val TEXT_EXTENSION = ".txt"

class AndroidDailyExportFileWriter(private val context: Context) : DailyExportFileWriter {
    override suspend fun write(
        folderUri: String,
        directories: List<String>,
        fileName: String,
        content: String,
        overwrite: Boolean
    ): Result<Unit> = withContext(Dispatchers.IO) {
        runCatching {
            val uri = Uri.parse(folderUri)
            var folder = (if (uri.scheme == "file") DocumentFile.fromFile(File(uri.path!!))
                else DocumentFile.fromTreeUri(context, uri))
                ?.takeIf { it.isDirectory }
                ?: error("Cannot open folder $folderUri")
            for (name in directories) {
                folder = folder.findFile(name)?.takeIf { it.isDirectory }
                    ?: folder.createDirectory(name)
                    ?: error("Cannot create folder $name")
            }
            val existing = folder.findFile(fileName)
            val target = if (existing != null && overwrite) existing
                else folder.createFile(MIME_TEXT, displayName(if (existing == null) fileName else freeName(folder, fileName)))
                    ?: error("Cannot create file $fileName")
            val out = context.contentResolver.openOutputStream(target.uri, "wt")
                ?: error("Cannot write file $fileName")
            out.use { it.write(content.toByteArray()) }
        }
    }

    // Document providers add the text type's own extension to the name they are given.
    private fun displayName(name: String) = name.removeSuffix(TEXT_EXTENSION)

    private fun freeName(folder: DocumentFile, fileName: String): String {
        val stem = fileName.substringBeforeLast('.')
        val extension = fileName.substringAfterLast('.', "")
        return generateSequence(1) { it + 1 }
            .map { n -> if (extension.isEmpty()) "$stem ($n)" else "$stem ($n).$extension" }
            .first { folder.findFile(it) == null }
    }
}
