/*
 * Supplies the page bodies of a Compose horizontal pager. The class holds every state holder, list
 * and callback that the pages need, and `PagerScope.invoke` maps a page index to one section. Page
 * 0 gets the chat sheet with all the shared MutableState holders and the four action callbacks.
 * Pages 1 to 3 each get one list and its click handler. The states are only passed on here, never
 * read, so the sections decide what they observe and change.
 */
package app.chat.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.sync.ColorScheme

class HorizontalPagerContent(
    val chatTitleState: MutableState<Any?>,
    val chatWallpaperState: MutableState<Any?>,
    val chatBubblePosPxState: MutableState<Any?>,
    val previewImageLoadFailureState: MutableState<Any?>,
    val miniPlayerNodeIdState: MutableState<Any?>,
    val playingPlaylistIdState: MutableState<Any?>,
    val playing: MutableState<Any?>,
    val avatarImageLoadFailureState: MutableState<Any?>,
    val channelImageLoadFailureState: MutableState<Any?>,
    val colorScheme: ColorScheme,
    val channelTitleState: MutableState<Any?>,
    val onChatItemClick: Function1<*, *>,
    val onAction1: Function0<*>,
    val onAction2: Function0<*>,
    val onAction3: Function0<*>,
    val onAction4: Function0<*>,
    val items: List<Any>,
    val onItemsClick: Function1<*, *>,
    val members: List<Any>,
    val onMemberClick: Function1<*, *>,
    val chatters: List<Any>,
    val onChatterClick: Function2<*, *, *>,
) {
    @Composable
    operator fun PagerScope.invoke(page: Int) {
        // For an enum, `entries[page].ordinal` always equals `page`. This lookup therefore only
        // adds a range check: an index outside `Tab.entries` throws IndexOutOfBoundsException
        // before any branch runs.
        val tab = Tab.entries[page]
        when (tab.ordinal) {
            // Only this page receives the colour scheme, the MutableState holders and the numbered
            // actions. The click callback is passed on under the name `onItemClick`.
            0 -> {
                ChatSheetContent(
                    chatTitleState = chatTitleState,
                    chatWallpaperState = chatWallpaperState,
                    chatBubblePosPxState = chatBubblePosPxState,
                    previewImageLoadFailureState = previewImageLoadFailureState,
                    miniPlayerNodeIdState = miniPlayerNodeIdState,
                    playingPlaylistIdState = playingPlaylistIdState,
                    playing = playing,
                    avatarImageLoadFailureState = avatarImageLoadFailureState,
                    channelImageLoadFailureState = channelImageLoadFailureState,
                    colorScheme = colorScheme,
                    channelTitleState = channelTitleState,
                    onItemClick = onChatItemClick,
                    onAction1 = onAction1,
                    onAction2 = onAction2,
                    onAction3 = onAction3,
                    onAction4 = onAction4,
                )
            }
            // Pages 1 and 2 take a one-argument click callback.
            1 -> {
                ItemsSection(
                    items = items,
                    onItemClick = onItemsClick,
                )
            }
            2 -> {
                ChatMemberSection(
                    items = members,
                    onItemClick = onMemberClick,
                )
            }
            // Unlike pages 1 and 2, this page's click callback takes two arguments.
            3 -> {
                ChatUserSection(
                    items = chatters,
                    onItemClick = onChatterClick,
                )
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }
}
