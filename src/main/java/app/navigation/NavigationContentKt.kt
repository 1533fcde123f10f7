/*
 * Builds the app's outer shells: two navigation hosts, one with a bottom bar and one with a side
 * rail, plus a theme wrapper that picks dark mode, typography and shapes before composing content.
 * Each host paints a theme background behind a clipped Box, resets tonal elevation and content
 * color, then hands a navigation slot and a body slot to NavigationScaffoldLambda. The theme
 * wrapper reads preferences from rememberPool and publishes the helper, host view and shape
 * defaults as composition locals for everything below it.
 */
package app.navigation

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.only
import androidx.compose.material3.LocalAbsoluteTonalElevation
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.browser.ui.Helper
import app.browser.ui.LocalHelper
import app.browser.ui.playerActions
import app.host.HostView
import app.host.LocalHostView
import app.insets.currentWindowInsets
import app.media.ui.AdminScreenLambda
import app.media.ui.ComposeContentLambda3
import app.lambda.ThemeContentLambda
import app.prefs.rememberPool
import app.ui.components.NavItem
import app.ui.components.appFontFamily
import app.ui.theme.LocalShape
import app.ui.theme.LocalShapeDefaults
import app.ui.theme.ShapeDefaults

/**
 * Bottom-bar variant: the navigation slot gets the current shape and the player actions, and the
 * body slot gets onBack and content; both lambdas are only built here and run when invoked.
 */
@Composable
internal fun navigationHost(
    item: NavItem,
    navigateToRoot: (NavItem) -> Unit,
    onBack: () -> Unit,
    content: @Composable BoxScope.(PaddingValues) -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = LocalShape.current
    val actions = playerActions
    val navigationBar: @Composable () -> Unit = {
        AdminScreenLambda(shape, item, actions, navigateToRoot, 1)()
    }
    val body: @Composable () -> Unit = {
        ComposeContentLambda3(1, onBack, content)()
    }
    // Unspecified colors fall back to the theme's background and onBackground.
    val backgroundColor = Color.Unspecified.takeOrElse { MaterialTheme.colorScheme.background }
    val contentColor = Color.Unspecified.takeOrElse { MaterialTheme.colorScheme.onBackground }
    // clip and drawBehind come before the caller's modifier, so they sit outside it: padding
    // passed in shrinks the content but not the painted background.
    Box(
        Modifier
            .clip(RectangleShape)
            .drawBehind { drawRect(backgroundColor) }
            .then(modifier),
    ) {
        // Zero absolute elevation makes nested surfaces count their tonal elevation from the base
        // again, and contentColor becomes the default color for text and icons below.
        CompositionLocalProvider(
            LocalAbsoluteTonalElevation provides 0.dp,
            LocalContentColor provides contentColor,
        ) {
            NavigationScaffoldLambda(navigationBar, body, 0)()
        }
    }
}

@Composable
internal fun navigationRailHost(
    item: NavItem,
    navigateToRoot: (NavItem) -> Unit,
    onBack: () -> Unit,
    content: @Composable BoxScope.(PaddingValues) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once so the rail and the body receive the same insets value; only the sides passed to
    // only() are kept.
    val insets = currentWindowInsets().only(WindowInsetsSides.i + WindowInsetsSides.d)
    val actions = playerActions
    val navigationRail: @Composable () -> Unit = {
        AdminScreenLambda(insets, item, actions, navigateToRoot, 2)()
    }
    val body: @Composable () -> Unit = {
        InsetsContentLambda(insets, onBack, content, 0)()
    }
    // Unspecified colors fall back to the theme's background and onBackground.
    val backgroundColor = Color.Unspecified.takeOrElse { MaterialTheme.colorScheme.background }
    val contentColor = Color.Unspecified.takeOrElse { MaterialTheme.colorScheme.onBackground }
    Box(
        Modifier
            .clip(RectangleShape)
            .drawBehind { drawRect(backgroundColor) }
            .then(modifier),
    ) {
        CompositionLocalProvider(
            LocalAbsoluteTonalElevation provides 0.dp,
            LocalContentColor provides contentColor,
        ) {
            NavigationScaffoldLambda(navigationRail, body, 1)()
        }
    }
}

@Composable
internal fun navigationDrawer(
    helper: Helper,
    visible: kotlin.Boolean = false,
    content: @Composable () -> Unit,
) {
    val pool = rememberPool()
    val defaultTypography = MaterialTheme.typography
    // Applies the app font to every base text style; titles and the larger labels also get their own weights.
    val appTypography = remember(defaultTypography) {
        // Runs inside remember keyed on the theme's typography, so the fifteen style copies are
        // rebuilt only when that typography changes, not on every recomposition.
        val fontFamily = appFontFamily
        defaultTypography.copy(
            displayLarge = defaultTypography.displayLarge.copy(fontFamily = fontFamily),
            displayMedium = defaultTypography.displayMedium.copy(fontFamily = fontFamily),
            displaySmall = defaultTypography.displaySmall.copy(fontFamily = fontFamily),
            headlineLarge = defaultTypography.headlineLarge.copy(fontFamily = fontFamily),
            headlineMedium = defaultTypography.headlineMedium.copy(fontFamily = fontFamily),
            headlineSmall = defaultTypography.headlineSmall.copy(fontFamily = fontFamily),
            titleLarge = defaultTypography.titleLarge.copy(fontWeight = FontWeight.y, fontFamily = fontFamily),
            titleMedium = defaultTypography.titleMedium.copy(fontWeight = FontWeight.y, fontFamily = fontFamily),
            titleSmall = defaultTypography.titleSmall.copy(fontWeight = FontWeight.w, fontFamily = fontFamily),
            labelLarge = defaultTypography.labelLarge.copy(fontWeight = FontWeight.y, fontFamily = fontFamily),
            labelMedium = defaultTypography.labelMedium.copy(fontWeight = FontWeight.y, fontFamily = fontFamily),
            labelSmall = defaultTypography.labelSmall.copy(fontFamily = fontFamily),
            bodyLarge = defaultTypography.bodyLarge.copy(fontFamily = fontFamily),
            bodyMedium = defaultTypography.bodyMedium.copy(fontFamily = fontFamily),
            bodySmall = defaultTypography.bodySmall.copy(fontFamily = fontFamily),
        )
    }
    // Forced on by [visible]; otherwise follows the system or the stored preference.
    val darkTheme = if (visible) {
        true
    } else if (pool.useSystemTheme()) {
        // The system setting is read only on this branch, so it is ignored while visible is true
        // or the system-theme preference is off.
        isSystemInDarkTheme()
    } else {
        // Reading state.value subscribes this composable, so changing the stored value recomposes
        // with the new theme.
        pool.enabled.state.value
    }
    // The large preference swaps the whole ShapeDefaults set published below; reading its state
    // likewise recomposes on change.
    val shapeDefaults = if (pool.large.state.value) ShapeDefaults.large else ShapeDefaults.normal
    val helperValue = LocalHelper provides helper
    val view = LocalView.current
    // remember keyed on view keeps one HostView across recompositions and creates a new one only
    // when the Android view changes.
    val hostView = remember(view) { HostView(view) }
    CompositionLocalProvider(
        helperValue,
        LocalHostView provides hostView,
        LocalShapeDefaults provides shapeDefaults,
    ) {
        // Content composes inside ThemeContentLambda, so it sees the helper, host view and shape
        // defaults provided just above.
        ThemeContentLambda(pool, darkTheme, appTypography, helper, content, 1)()
    }
}
