/*
 * The transcription model chosen for download and use.
 */
package com.module.notelycompose.modelDownloader

class ModelSelection
