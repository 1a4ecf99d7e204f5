/*
 * Platform speech-to-text for recordings.
 */
package com.module.notelycompose.platform

class Transcriber
