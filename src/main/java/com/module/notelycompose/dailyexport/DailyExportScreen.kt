/*
 * Renders the daily export settings page from one settings snapshot that it collects from the view
 * model. Each control reads that snapshot and sends every change back through a view model
 * callback, so the screen keeps no setting state of its own. New settings from the view model
 * drive each redraw. The private Section and ScopeOption helpers share layout for titled groups
 * and radio rows, and lastRunText builds the status line from the stored run time and message. The
 * caller's navigateBack lambda handles leaving the screen.
 */
package com.module.notelycompose.dailyexport

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.module.notelycompose.notes.ui.theme.LocalCustomColors
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.koin.compose.viewmodel.koinViewModel

/** Minute adjustment step used by the time picker buttons. */
private const val MINUTE_STEP = 5

/**
 * Settings screen for the daily plain-text export: toggle, destination folder,
 * time, scope, version behavior, and a manual "export now" action with a status
 * line.
 */
@Composable
fun DailyExportScreen(
    navigateBack: () -> Unit,
    model: DailyExportViewModel = koinViewModel(),
) {
    // collectAsState recomposes the screen whenever the view model emits new settings, and every
    // control below reads this same snapshot.
    val settings by model.settings.collectAsState()
    val colors = LocalCustomColors.current
    val textColor = colors.bodyContentColor

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(colors.bodyBackgroundColor),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header row sits outside the scrolling column, so the back button and title stay in
        // place while the settings scroll.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            IconButton(onClick = navigateBack) {
                Icon(
                    imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                    contentDescription = "Back",
                    tint = textColor,
                )
            }
            Text(text = "Daily export", color = textColor, fontSize = 22.sp, fontWeight = FontWeight.Medium)
        }

        // Padding is applied after verticalScroll, so it belongs to the scrolled content and moves
        // with it.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the text the remaining width and pushes the switch to the row's
                // end.
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "Export notes every day", color = textColor, fontSize = 18.sp)
                    Text(
                        text = "Saves each note as a text file in the folder you choose.",
                        color = textColor.copy(alpha = 0.7f),
                        fontSize = 14.sp,
                    )
                }
                // The switch only shows settings.enabled, so it flips only once the view model
                // publishes updated settings.
                Switch(checked = settings.enabled, onCheckedChange = model::onEnabledChange)
            }

            Section(title = "Folder") {
                // Shows the stored folder URI string as is, or the placeholder while it is null.
                Text(
                    text = settings.folderUri ?: "No folder selected",
                    color = textColor,
                    fontSize = 14.sp,
                )
                OutlinedButton(onClick = model::onChooseFolder) { Text("Choose folder") }
            }

            Section(title = "Time") {
                Text(
                    text = "Runs around this time each day. Android may delay it slightly to save battery.",
                    color = textColor.copy(alpha = 0.7f),
                    fontSize = 14.sp,
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The hour buttons send hour minus or plus one without any limit here: at hour
                    // 23, the plus button sends 24. Any wrapping or clamping is left to
                    // onTimeChange.
                    OutlinedButton(
                        onClick = { model.onTimeChange(settings.hour - 1, settings.minute) },
                    ) { Text("-") }
                    Text(
                        text = settings.hour.toString().padStart(2, '0'),
                        color = textColor, fontSize = 20.sp,
                    )
                    OutlinedButton(
                        onClick = { model.onTimeChange(settings.hour + 1, settings.minute) },
                    ) { Text("+") }
                    Text(text = ":", color = textColor, fontSize = 20.sp)
                    // The minute buttons step by MINUTE_STEP with no adjustment here: at minute 0,
                    // the minus button sends -5, and at 55 the plus button sends 60.
                    OutlinedButton(
                        onClick = { model.onTimeChange(settings.hour, settings.minute - MINUTE_STEP) },
                    ) { Text("-") }
                    Text(
                        text = settings.minute.toString().padStart(2, '0'),
                        color = textColor, fontSize = 20.sp,
                    )
                    OutlinedButton(
                        onClick = { model.onTimeChange(settings.hour, settings.minute + MINUTE_STEP) },
                    ) { Text("+") }
                }
            }

            Section(title = "Which notes") {
                // Each option is marked only when settings.scope equals its own enum value, so at
                // most one of the three shows as selected.
                ScopeOption(
                    label = "All notes",
                    selected = settings.scope == DailyExportScope.ALL,
                    onClick = { model.onScopeChange(DailyExportScope.ALL) },
                )
                ScopeOption(
                    label = "Notes created that day",
                    selected = settings.scope == DailyExportScope.CREATED_TODAY,
                    onClick = { model.onScopeChange(DailyExportScope.CREATED_TODAY) },
                )
                ScopeOption(
                    label = "Notes new or changed since the last export",
                    selected = settings.scope == DailyExportScope.CHANGED_SINCE_LAST_EXPORT,
                    onClick = { model.onScopeChange(DailyExportScope.CHANGED_SINCE_LAST_EXPORT) },
                )
            }

            Row(verticalAlignment = Alignment.CenterVertically) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(text = "Keep older copies", color = textColor, fontSize = 18.sp)
                    Text(
                        text = "When off, an existing file for the same note is overwritten.",
                        color = textColor.copy(alpha = 0.7f),
                        fontSize = 14.sp,
                    )
                }
                // Like the enable switch, this reflects settings.keepVersions and changes only
                // after the view model updates it.
                Switch(
                    checked = settings.keepVersions,
                    onCheckedChange = model::onKeepVersionsChange,
                )
            }

            Section(title = "Status") {
                Text(text = lastRunText(settings), color = textColor, fontSize = 14.sp)
                // The button stays disabled while folderUri is null, so a manual export cannot be
                // started before a folder is chosen.
                Button(
                    onClick = model::onExportNow,
                    enabled = settings.folderUri != null,
                ) { Text("Export now") }
            }
        }
    }
}

@Composable
private fun Section(title: String, content: @Composable () -> Unit) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        Text(
            text = title,
            fontSize = 18.sp,
            fontWeight = FontWeight.Medium,
            color = LocalCustomColors.current.bodyContentColor,
        )
        // The content goes into the same column as the title, so its children share the 8.dp
        // spacing.
        content()
    }
}

@Composable
private fun ScopeOption(label: String, selected: Boolean, onClick: () -> Unit) {
    // The whole row is clickable, so tapping the label selects the option. The RadioButton calls
    // the same onClick.
    Row(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        RadioButton(selected = selected, onClick = onClick)
        Text(text = label, color = LocalCustomColors.current.bodyContentColor, fontSize = 14.sp)
    }
}

/** Human-readable "last run" line, or a placeholder when never run. */
private fun lastRunText(settings: DailyExportSettings): String {
    // A null value means no run has been recorded, which gives the placeholder text.
    val last = settings.lastRunAtMillis
    if (last == null) return "Not exported yet"
    // The stored epoch milliseconds are converted in the device's current time zone each time this
    // runs, so the shown time follows zone changes.
    val dateTime = Instant.fromEpochMilliseconds(last)
        .toLocalDateTime(TimeZone.currentSystemDefault())
    // Joins the date's default text with zero-padded hour and minute, so hour 9 and minute 5
    // become 09:05.
    val time = "${dateTime.date} ${dateTime.hour.toString().padStart(2, '0')}" +
        ":${dateTime.minute.toString().padStart(2, '0')}"
    // A null message becomes an empty string, so the line then ends with the period and a trailing
    // space.
    return "Last run $time. ${settings.lastRunMessage ?: ""}"
}
