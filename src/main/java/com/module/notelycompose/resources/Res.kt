/*
 * Compose Multiplatform resource accessors for the files under
 * assets/composeResources/com.module.notelycompose.resources: the drawables by file, the strings by
 * their byte range in values/strings.commonMain.cvr.
 */
@file:OptIn(InternalResourceApi::class)

package com.module.notelycompose.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Root of this package's resource files inside the assets; every path built below starts with it.
 */
private const val DIR = "composeResources/com.module.notelycompose.resources"

private const val STRINGS = "$DIR/values/strings.commonMain.cvr"

/**
 * The nested objects have no members and only serve as receivers for the extension properties
 * below, which gives Res.drawable.x and Res.string.x.
 */
object Res {
    object drawable

    object string
}

/**
 * Uses no qualifiers and -1 for both offset and size, while strings pass a byte range into the
 * shared strings file.
 */
private fun drawable(name: String) =
    DrawableResource("drawable:$name", setOf(ResourceItem(setOf(), "$DIR/drawable/$name.xml", -1, -1)))

private fun string(key: String, offset: Long, size: Long) =
    StringResource("string:$key", key, setOf(ResourceItem(setOf(), STRINGS, offset, size)))

val Res.drawable.ic_font: DrawableResource by lazy { drawable("ic_font") }

val Res.drawable.ic_h1: DrawableResource by lazy { drawable("ic_h1") }

val Res.drawable.ic_h2: DrawableResource by lazy { drawable("ic_h2") }

val Res.drawable.ic_highlight: DrawableResource by lazy { drawable("ic_highlight") }

val Res.drawable.ic_transcription: DrawableResource by lazy { drawable("ic_transcription") }

/**
 * Each property builds its resource on first read and then reuses it; each offset and size pair
 * must match the bytes of the strings file, here 0 to 38 and 40 to 85.
 */
val Res.string.text_style_icon: StringResource by lazy { string("text_style_icon", 0, 39) }

val Res.string.transcription_icon: StringResource by lazy { string("transcription_icon", 40, 46) }
