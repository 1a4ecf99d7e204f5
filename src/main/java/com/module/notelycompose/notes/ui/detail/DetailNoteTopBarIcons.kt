/*
 * Holds the icon contents for the detail top bar as top-level composable lambdas, so each is
 * created once and every caller reuses the same object. Each lambda draws one icon, taken either
 * from Material Icons.Default or from a resource drawable. The tint comes from
 * LocalCustomColors.current.bodyContentColor, which is read during composition, so it follows
 * whichever colour set is provided above. The RowScope lambdas carry the text_style_icon label,
 * and the rest pass no description.
 */
package com.module.notelycompose.notes.ui.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.TextFields
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.module.notelycompose.notes.ui.theme.LocalCustomColors
import com.module.notelycompose.resources.Res
import com.module.notelycompose.resources.ic_font
import com.module.notelycompose.resources.ic_h1
import com.module.notelycompose.resources.ic_h2
import com.module.notelycompose.resources.ic_highlight
import com.module.notelycompose.resources.text_style_icon
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.resources.vectorResource

// Capture-free composable contents of the detail top bar; the compiler keeps each as a singleton.

internal val starIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Star,
        contentDescription = null,
        tint = LocalCustomColors.current.bodyContentColor,
    )
}

/**
 * Share glyph. A null contentDescription means the icon has no spoken label of its own.
 */
internal val shareIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Share,
        contentDescription = null,
        tint = LocalCustomColors.current.bodyContentColor,
    )
}

/**
 * Delete glyph, unlabelled, with the same theme tint.
 */
internal val deleteIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Delete,
        contentDescription = null,
        tint = LocalCustomColors.current.bodyContentColor
    )
}

/**
 * Overflow glyph from MoreVert, with no label.
 */
internal val overflowIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.MoreVert,
        contentDescription = null,
        tint = LocalCustomColors.current.bodyContentColor
    )
}

/**
 * Edit glyph, also unlabelled.
 */
internal val editIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Edit,
        contentDescription = null,
        tint = LocalCustomColors.current.bodyContentColor
    )
}

/**
 * First of five RowScope contents. The receiver means it can only be invoked where a RowScope
 * content slot is expected.
 */
internal val textStyleIcon: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = Icons.Default.TextFields,
        contentDescription = stringResource(resource = Res.string.text_style_icon),
        tint = LocalCustomColors.current.bodyContentColor
    )
}

/**
 * vectorResource resolves ic_font as an ImageVector while composing. The icon reuses the shared
 * text_style_icon label.
 */
internal val fontIcon: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = vectorResource(resource = Res.drawable.ic_font),
        contentDescription = stringResource(resource = Res.string.text_style_icon),
        tint = LocalCustomColors.current.bodyContentColor
    )
}

/**
 * Built the same way as the font icon, with the ic_h2 drawable.
 */
internal val h2Icon: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = vectorResource(resource = Res.drawable.ic_h2),
        contentDescription = stringResource(resource = Res.string.text_style_icon),
        tint = LocalCustomColors.current.bodyContentColor
    )
}

/**
 * ic_h1 variant. Its label matches the other RowScope icons, so only the graphic differs.
 */
internal val h1Icon: @Composable RowScope.() -> Unit = {
    Icon(
        imageVector = vectorResource(resource = Res.drawable.ic_h1),
        contentDescription = stringResource(resource = Res.string.text_style_icon),
        tint = LocalCustomColors.current.bodyContentColor
    )
}

/**
 * Plain Modifier adds no layout or drawing change.
 */
internal val highlightIcon: @Composable RowScope.() -> Unit = {
    Icon(
        modifier = Modifier,
        imageVector = vectorResource(resource = Res.drawable.ic_highlight),
        contentDescription = stringResource(resource = Res.string.text_style_icon),
        tint = LocalCustomColors.current.bodyContentColor
    )
}

/**
 * Close glyph with the theme tint and no label, unlike the white, labelled closeIcon.
 */
internal val themedCloseIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.Close,
        contentDescription = null,
        tint = LocalCustomColors.current.bodyContentColor
    )
}
