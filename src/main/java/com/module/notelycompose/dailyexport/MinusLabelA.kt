/*
 * Composable RowScope lambda that renders a single minus sign, fitting any RowScope.() -> Unit
 * content slot.
 */
package com.module.notelycompose.dailyexport

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val MinusLabelA: @Composable RowScope.() -> Unit = {
    Text("-")
}
