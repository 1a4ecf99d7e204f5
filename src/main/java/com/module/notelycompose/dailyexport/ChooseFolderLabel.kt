/*
 * Composable RowScope lambda that shows the fixed text "Choose folder", matching Material3
 * Button's content slot type.
 */
package com.module.notelycompose.dailyexport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ChooseFolderLabel: @Composable RowScope.() -> Unit = {
    Text("Choose folder")
}
