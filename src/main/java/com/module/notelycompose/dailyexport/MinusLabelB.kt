/*
 * Composable RowScope lambda that renders a minus sign, the same text as MinusLabelA but a
 * separate value.
 */
package com.module.notelycompose.dailyexport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val MinusLabelB: @Composable RowScope.() -> Unit = {
    Text("-")
}
