/*
 * Both constructors fix the mode and fill the same eight fields, so what a field holds depends on
 * which constructor ran. The drawing constructor stores colors, strokes, animation fractions and a
 * drawing cache in slots named after titles and session objects. invoke reads those slots back
 * with casts that match the mode, and any mode other than 0 takes the top bar path.
 */
package app.functions

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ChangeCircle
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.util.lerp
import effects.PauseEffectResult
import handlers.LaunchAction
import kotlinx.coroutines.CoroutineScope
import screens.ActionSlot
import screens.Screen
import topbar.TopBarAction
import topbar.TopBarState

// Mode 0 draws a checkbox (box, border and check mark); mode 1 sets up the top bar for the current screen.
class MenuScreenLambda : (Any?) -> Any? {
    val mode: Int
    val screenState: Any?
    val homeTitle: Any?
    val adminTitle: Any?
    val vipTitle: Any?
    val gamesTitle: Any?
    val profileTitle: Any?
    val account: Any?
    val session: Any?

    constructor(
        screenState: Screen,
        homeTitle: String,
        adminTitle: String,
        vipTitle: String,
        gamesTitle: String,
        profileTitle: String,
        account: CoroutineScope,
        session: l0.b_2
    ) {
        mode = 1
        this.screenState = screenState
        this.homeTitle = homeTitle
        this.adminTitle = adminTitle
        this.vipTitle = vipTitle
        this.gamesTitle = gamesTitle
        this.profileTitle = profileTitle
        this.account = account
        this.session = session
    }

    /**
     * Field reuse: colors go to screenState, homeTitle and adminTitle, strokes to vipTitle and
     * gamesTitle, fractions to profileTitle and account, and the cache to session. The mode-0
     * branch of invoke must read the same slots.
     */
    constructor(
        boxColor: State<Color>,
        borderColor: State<Color>,
        boxStroke: Stroke,
        checkColor: State<Color>,
        checkFraction: w.v0_2,
        bendFraction: w.v0_2,
        checkStroke: Stroke,
        drawingCache: CheckDrawingCache
    ) {
        mode = 0
        screenState = boxColor
        homeTitle = borderColor
        vipTitle = boxStroke
        adminTitle = checkColor
        profileTitle = checkFraction
        account = bendFraction
        gamesTitle = checkStroke
        session = drawingCache
    }

    override fun invoke(argument: Any?): Any? = when (mode) {
        0 -> {
            val drawScope = argument as DrawScope
            val boxColor = (screenState as State<*>).value as Color
            val borderColor = (homeTitle as State<*>).value as Color
            val radius = with(drawScope) { CheckboxDimens.cornerRadius.toPx() }
            val boxStroke = vipTitle as Stroke
            val strokeWidth = boxStroke.width
            val halfStrokeWidth = strokeWidth / 2.0f
            // Only the width is read, so the box and the check mark are laid out as a square of
            // that side.
            val checkboxSize = drawScope.size.width
            // When the colors match, one filled square is enough. Otherwise the fill is inset by a
            // full stroke and the border is drawn over it.
            if (boxColor == borderColor) {
                drawScope.drawRoundRect(
                    color = boxColor,
                    size = Size(checkboxSize, checkboxSize),
                    cornerRadius = CornerRadius(radius, radius),
                    style = Fill
                )
            } else {
                // Example: side 20, stroke 2 and radius 4 give a fill at (2, 2) of size 16 with
                // radius 2. The radius is clamped at 0 when the stroke exceeds it.
                val innerSize = checkboxSize - 2 * strokeWidth
                val innerRadius = Math.max(0.0f, radius - strokeWidth)
                drawScope.drawRoundRect(
                    color = boxColor,
                    topLeft = Offset(strokeWidth, strokeWidth),
                    size = Size(innerSize, innerSize),
                    cornerRadius = CornerRadius(innerRadius, innerRadius),
                    style = Fill
                )
                // The stroke is centred on its path, so insetting by half a stroke keeps its outer
                // edge on the bounds. With the same numbers, the border sits at (1, 1) with size
                // 18 and radius 3.
                val borderSize = checkboxSize - strokeWidth
                val borderRadius = radius - halfStrokeWidth
                drawScope.drawRoundRect(
                    color = borderColor,
                    topLeft = Offset(halfStrokeWidth, halfStrokeWidth),
                    size = Size(borderSize, borderSize),
                    cornerRadius = CornerRadius(borderRadius, borderRadius),
                    style = boxStroke
                )
            }
            val checkColor = (adminTitle as State<*>).value as Color
            val checkFraction = ((profileTitle as w.v0_2).A.value as Number).toFloat()
            val bendFraction = ((account as w.v0_2).A.value as Number).toFloat()
            val width = drawScope.size.width
            // In units of the width, bendFraction 0 gives the points (0.2, 0.5), (0.4, 0.7) and
            // (0.8, 0.3), which form a check mark. A bendFraction of 1 gives (0.2, 0.5), (0.5,
            // 0.5) and (0.8, 0.5), which form a straight dash.
            val turningPointX = lerp(0.4f, 0.5f, bendFraction)
            val turningPointY = lerp(0.7f, 0.5f, bendFraction)
            val startY = lerp(0.5f, 0.5f, bendFraction)
            val endY = lerp(0.3f, 0.5f, bendFraction)
            val drawingCache = session as CheckDrawingCache
            // The cached paths are reused between draws, so both are reset before being rebuilt on
            // each frame.
            drawingCache.checkPath.reset()
            val checkPath = drawingCache.checkPath
            checkPath.moveTo(0.2f * width, startY * width)
            checkPath.lineTo(turningPointX * width, turningPointY * width)
            checkPath.lineTo(0.8f * width, width * endY)
            val pathMeasure = drawingCache.pathMeasure
            // The path is measured open, so its length covers only the two drawn strokes. A
            // checkFraction of 0.5 draws the first half of that length.
            pathMeasure.setPath(checkPath, false)
            val pathToDraw = drawingCache.pathToDraw
            pathToDraw.reset()
            // Only the part of the check mark reached by the animation is drawn
            pathMeasure.getSegment(0.0f, pathMeasure.length * checkFraction, pathToDraw)
            val checkStroke = gamesTitle as Stroke
            drawScope.drawPath(drawingCache.pathToDraw, checkColor, style = checkStroke)
            Unit
        }
        else -> {
            val screen = screenState as Screen
            // Covers every Screen case with no else, so a new Screen subtype fails to compile
            // until it gets a title here. Five titles come from the constructor and the rest are
            // literals.
            val title = when (screen) {
                Screen.Home -> homeTitle as String
                Screen.Admin -> adminTitle as String
                Screen.Vip -> vipTitle as String
                Screen.Game -> gamesTitle as String
                Screen.CustomBackground -> "Custom Background"
                Screen.Profile -> profileTitle as String
                Screen.AdminPanel -> "Admin Panel"
                Screen.VipMenu -> "VIP Menu"
                Screen.Games -> "Games"
                Screen.SupportTickets -> "Support Tickets"
                Screen.CloudServices -> "Cloud Services"
                Screen.MyProfile -> "My Profile"
                is Screen.Chat -> "Chat with " + screen.user.email.substringBefore("@")
            }
            val displayTitle = f0.b_2.A(title)
            TopBarState.title.value = q1.g_2(displayTitle)
            val defaultColor = Color.Unspecified
            // Both colors are reset to Unspecified on every call, so colors set for an earlier
            // screen do not carry over.
            TopBarState.setBackgroundColor(defaultColor)
            TopBarState.setContentColor(defaultColor)
            // Home gets no navigation action from this call. Every other screen gets a leading
            // action whose click handler is a LaunchAction built from the stored scope and session
            // state.
            if (screen != Screen.Home) {
                val slot = ActionSlot.Leading
                val icon = Icons.Rounded.ChangeCircle
                val sessionState = session as l0.b_2
                val scope = account as CoroutineScope
                val onClick = LaunchAction(scope, sessionState, 1)
                TopBarState.setNavigationAction(TopBarAction(slot, icon, 2131886287, onClick))
            }
            TopBarState.setActions(emptyList())
            PauseEffectResult(3)
        }
    }
}
