/*
 * Composable RowScope lambda that renders a plus sign, the same text as PlusLabelA but a separate
 * value.
 */
package com.module.notelycompose.dailyexport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val PlusLabelB: @Composable RowScope.() -> Unit = {
    Text("+")
}
