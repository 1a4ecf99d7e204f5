/*
 * The app's colours: the custom body colours read through LocalCustomColors, provided together
 * with a matching Material3 colour scheme, light or dark after the system setting.
 */
package com.module.notelycompose.notes.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

data class CustomColors(
    val bodyContentColor: Color,
    val bodyBackgroundColor: Color,
)

private val LightCustomColors = CustomColors(bodyContentColor = Color(0xFF1C1B1F), bodyBackgroundColor = Color.White)

private val DarkCustomColors = CustomColors(bodyContentColor = Color(0xFFE6E1E5), bodyBackgroundColor = Color(0xFF1C1B1F))

val LocalCustomColors = staticCompositionLocalOf { LightCustomColors }

@Composable
fun NotelyTheme(content: @Composable () -> Unit) {
    val dark = isSystemInDarkTheme()
    CompositionLocalProvider(LocalCustomColors provides if (dark) DarkCustomColors else LightCustomColors) {
        MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
    }
}
