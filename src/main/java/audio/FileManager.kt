/*
 * Shared file handling for imported audio and photos; the import view models are handed it.
 */
package audio

class FileManager
