/*
 * Supplies icon and label slot lambdas for apply, reset and a dark/light toggle, each held in a
 * top-level val so every caller shares one lambda instance. The labels upper-case their localized
 * strings. The dark-mode pair takes a Boolean, so the caller must pass the current theme state to
 * both.
 */
package com.m3u.smartphone.ui.business.setting.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.DarkMode
import androidx.compose.material.icons.rounded.LightMode
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material.icons.rounded.Save
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.m3u.core.foundation.ui.SugarColors
import com.m3u.i18n.R

/**
 * The apply icon and its label read the same string resource, so the icon's accessibility
 * description matches the visible text before upper-casing.
 */
internal val applyIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Save,
        contentDescription = stringResource(R.string.feat_setting_canvas_apply)
    )
}

internal val applyLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.feat_setting_canvas_apply).uppercase())
}

internal val resetIcon: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Rounded.Refresh,
        contentDescription = stringResource(R.string.feat_setting_canvas_reset)
    )
}

internal val resetLabel: @Composable () -> Unit = {
    Text(stringResource(R.string.feat_setting_canvas_reset).uppercase())
}

/**
 * True shows the dark-mode icon tinted with Tee, and false shows the light-mode icon tinted with
 * Yellow.
 */
internal val darkModeIcon: @Composable (Boolean) -> Unit = { currentIsDark ->
    Icon(
        imageVector = if (currentIsDark) Icons.Rounded.DarkMode else Icons.Rounded.LightMode,
        contentDescription = "",
        tint = if (currentIsDark) SugarColors.Tee.color else SugarColors.Yellow.color
    )
}

/**
 * Uses the same flag as the icon. Passing one value to both keeps the icon and the text in step.
 */
internal val darkModeLabel: @Composable (Boolean) -> Unit = { currentIsDark ->
    val text = if (currentIsDark) {
        stringResource(R.string.feat_setting_canvas_dark)
    } else {
        stringResource(R.string.feat_setting_canvas_light)
    }
    Text(text.uppercase())
}
