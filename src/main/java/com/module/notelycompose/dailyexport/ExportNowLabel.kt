/*
 * Composable RowScope lambda that shows the fixed text "Export now" inside a row-scoped content
 * slot.
 */
package com.module.notelycompose.dailyexport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val ExportNowLabel: @Composable RowScope.() -> Unit = {
    Text("Export now")
}
