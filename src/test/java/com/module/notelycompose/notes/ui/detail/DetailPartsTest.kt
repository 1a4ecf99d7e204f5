/*
 * Tests single parts of the note detail screen in a plain ComponentActivity, outside the app's
 * navigation. The parts are the recording player row with the AudioPlayerViewModel from Koin, the
 * effect that stops playback for another recording, the photo pager helpers, the swipe-to-dismiss
 * reset and delete effects, and the icons with their resources and labels. Playback goes through
 * Robolectric's ShadowMediaPlayer, which needs media info for each data source. The effects are
 * invoked directly with (), not through composition.
 */
package com.module.notelycompose.notes.ui.detail

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material.DismissState
import androidx.compose.material.DismissValue
import androidx.compose.material.SwipeToDismiss
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performSemanticsAction
import com.module.notelycompose.audio.presentation.AudioPlayerViewModel
import com.module.notelycompose.context
import com.module.notelycompose.notes.ui.theme.NotelyTheme
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.compose.viewmodel.koinViewModel
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DetailPartsTest {
    /**
     * The test activity is not in the app's manifest; it is registered before the rule starts it.
     * Robolectric creates manifest providers only when resolved, so the resources' context
     * provider is resolved here as the system would start it.
     */
    @get:Rule(order = 0) val registerTestActivity = object : ExternalResource() {
        override fun before() {
            context.contentResolver.acquireContentProviderClient("${context.packageName}.resources.AndroidContextProvider")!!.close()
            shadowOf(context.packageManager).addActivityIfNotPresent(ComponentName(context, ComponentActivity::class.java))
        }
    }

    /**
     * Order 1 makes the compose rule start the activity only after the registration above.
     */
    @get:Rule(order = 1) val rule = createComposeRule()

    /**
     * The 5_000 ms duration matches the media info given to the shadow player below.
     */
    private val recording = RecordingUiModel(id = 1, filePath = File(context.cacheDir, "rec.m4a").path, transcription = "", durationMs = 5_000)
    private lateinit var player: AudioPlayerViewModel

    /** Shows the recording row with the player from the app's Koin module, over a 5 s file. */
    private fun showPlayer() {
        // Creates the file so the path points at something real; the shadow player takes the
        // duration from the media info, not from these bytes.
        File(recording.filePath).writeBytes(ByteArray(64))
        // Registers media info for this data source with ShadowMediaPlayer, using 5_000 as the
        // duration and 0 as the preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(recording.filePath), ShadowMediaPlayer.MediaInfo(5_000, 0))
        rule.setContent {
            NotelyTheme {
                player = koinViewModel()
                val state by player.uiState.collectAsState()
                Row { RecordingPlayerContent(recording, state, player) }
            }
        }
        // Before playing, the row shows position over duration as m:ss, here 0 ms of 5_000 ms.
        rule.onNodeWithText("0:00 / 0:05").assertExists()
    }

    @Test fun recordingPlayerLoadsPlaysSeeksAndPauses() {
        showPlayer()
        rule.onNodeWithContentDescription("Play").performClick()
        rule.onNodeWithContentDescription("Pause").assertExists()
        // Seeks to 2_500 ms; the label shows 0:02, so partial seconds are dropped, and pausing
        // keeps that position.
        rule.onNode(SemanticsMatcher.keyIsDefined(SemanticsActions.SetProgress))
            .performSemanticsAction(SemanticsActions.SetProgress) { it(2_500f) }
        rule.onNodeWithText("0:02 / 0:05").assertExists()
        rule.onNodeWithContentDescription("Pause").performClick()
        rule.onNodeWithContentDescription("Play").assertExists()
        rule.onNodeWithText("0:02 / 0:05").assertExists()
    }

    @Test fun stopPlaybackPausesOnlyWhenAnotherRecordingPlays() {
        showPlayer()
        // Another recording id (2) while this recording is paused must leave it paused.
        rule.runOnIdle { StopPlaybackIfOtherRecording(2, recording, player.uiState.value, player)() }
        rule.runOnIdle { assertFalse("a paused player is not resumed", player.uiState.value.isPlaying) }

        rule.onNodeWithContentDescription("Play").performClick()
        // With its own id, the playing recording is left alone; with null, it is paused, which the
        // Play button then shows.
        rule.runOnIdle { StopPlaybackIfOtherRecording(recording.id, recording, player.uiState.value, player)() }
        rule.runOnIdle { assertTrue("its own recording keeps playing", player.uiState.value.isPlaying) }
        rule.runOnIdle { StopPlaybackIfOtherRecording(null, recording, player.uiState.value, player)() }
        rule.onNodeWithContentDescription("Play").assertExists()
    }

    @Test fun photoPagerMovesBetweenPages() {
        val photos = (1L..3L).map { PhotoUiModel(it, File(context.cacheDir, "photo$it.png").path) }
        lateinit var pager: PagerState
        lateinit var scope: CoroutineScope
        rule.setContent {
            pager = rememberPagerState { photos.size }
            scope = rememberCoroutineScope()
            HorizontalPager(pager) { FullscreenPhotoPage(photos, it) }
        }
        // Each scroll runs in its own launch and runOnIdle waits for it, so pages move one at a
        // time: 0 to 1, then to 2 and back to 1.
        rule.runOnIdle { scope.launch { scrollToNextPage(pager) } }
        rule.runOnIdle { assertEquals(1, pager.currentPage) }
        rule.runOnIdle { scope.launch { scrollToNextPage(pager) } }
        rule.runOnIdle { scope.launch { scrollToPreviousPage(pager) } }
        rule.runOnIdle { assertEquals(1, pager.currentPage) }
    }

    @Test fun dismissResetsUnlessADeleteIsPendingAndDeleteCallsBack() {
        // Both states start dismissed; only the one without a pending delete should return to
        // Default.
        val pending = DismissState(DismissValue.DismissedToStart)
        val cancelled = DismissState(DismissValue.DismissedToStart)
        lateinit var scope: CoroutineScope
        rule.setContent {
            scope = rememberCoroutineScope()
            Column {
                SwipeToDismiss(pending, background = {}) { Text("pending") }
                SwipeToDismiss(cancelled, background = {}) { Text("cancelled") }
            }
        }
        rule.runOnIdle {
            scope.launch { ResetDismissEffect(isDeletePending = true, dismissState = pending)() }
            scope.launch { ResetDismissEffect(isDeletePending = false, dismissState = cancelled)() }
        }
        rule.runOnIdle {
            assertEquals(DismissValue.DismissedToStart, pending.currentValue)
            assertEquals(DismissValue.Default, cancelled.currentValue)
        }

        var deleted = false
        // The effect is built and invoked outside composition, and the callback runs within that
        // call.
        DeleteRequestEffect { deleted = true }()
        assertTrue(deleted)
    }

    @Test fun iconsComposeWithTheirResourcesAndLabels() {
        rule.setContent {
            NotelyTheme {
                Column {
                    Row {
                        textStyleIcon(); fontIcon(); h2Icon(); h1Icon(); highlightIcon()
                    }
                    listOf(
                        starIcon, shareIcon, deleteIcon, overflowIcon, editIcon, themedCloseIcon,
                        transcriptionIcon, secondTranscriptionIcon, previousPhotoIcon, nextPhotoIcon, closeIcon, addPhotosIcon,
                    ).forEach { it() }
                }
            }
        }
        // The five text-style icons share one description and the two transcription icons share
        // another, so counts are checked, while each photo and close label must appear exactly
        // once.
        rule.onAllNodesWithContentDescription("Text style").assertCountEquals(5)
        rule.onAllNodesWithContentDescription("Transcription").assertCountEquals(2)
        listOf("Previous photo", "Next photo", "Close", "Add photos").forEach { rule.onNodeWithContentDescription(it).assertExists() }
    }
}
