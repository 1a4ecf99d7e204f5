/*
 * Platform helpers for the app.
 */
package com.module.notelycompose.platform

class PlatformUtils
