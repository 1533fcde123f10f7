/*
 * Draws one playlist as a dark card whose layout depends on isFocused. A focused card gets a 2dp
 * red border, the three counts as labelled StatItem columns, and a row of Refresh, Edit and Delete
 * buttons. An unfocused card shows the counts on one text line and a single Manage button. The
 * card keeps no state of its own, so the parent must pass new focus and default values to change
 * it, and every button only calls the lambda the caller supplied. The URL line keeps the first 30
 * characters and adds "..." only when the URL is longer: a 45-character URL shows 33 characters,
 * while a 30-character one shows unchanged.
 */
package com.m3u.smartphone.ui.business.setting.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.Edit
import androidx.compose.material.icons.rounded.Refresh
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.m3u.data.database.model.PlaylistWithStats
import com.m3u.smartphone.ui.material.model.AppColors

/**
 * Each lambda can only be triggered in one state: onRefresh, onEdit and onDelete are reachable
 * only while isFocused is true, and onManage only while it is false.
 */
@Composable
fun IpflixPlaylistCard(
    playlistWithStats: PlaylistWithStats,
    isDefaultPlaylist: Boolean,
    isFocused: Boolean,
    onRefresh: () -> Unit,
    onEdit: () -> Unit,
    onDelete: () -> Unit,
    onManage: () -> Unit,
    modifier: Modifier = Modifier,
    backgroundImageUrl: String? = null
) {
    val playlist = playlistWithStats.playlist
    // This is the same object as playlistWithStats under a second name, so the count fields read
    // as stats.channelCount and so on.
    val stats = playlistWithStats

    Card(
        modifier = modifier,
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFF1C0F0F)
        ),
        border = if (isFocused) {
            // The default outlined border is copied so that only its width and brush change. A
            // linearGradient of two identical colours draws a solid line, because the border takes
            // a Brush rather than a Color. The unfocused branch keeps the default width with a
            // dark brush, so the card keeps an outline in both states.
            CardDefaults.outlinedCardBorder(enabled = false).copy(
                width = 2.dp,
                brush = androidx.compose.ui.graphics.Brush.linearGradient(listOf(AppColors.red, AppColors.red))
            )
        } else {
             CardDefaults.outlinedCardBorder(enabled = false).copy(
                brush = androidx.compose.ui.graphics.Brush.linearGradient(listOf(Color(0xFF331C1C), Color(0xFF331C1C)))
            )
        }
    ) {

        Column(
            modifier = Modifier.fillMaxWidth().padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            // Row 1: Title and Active Check
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title group the width the check icon leaves over, so a long
                // title gets ellipsized instead of pushing the icon out of the row.
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    modifier = Modifier.weight(1f)
                ) {
                    // Limited to one line with an ellipsis, so a long title never makes the card
                    // taller.
                    Text(
                        text = playlist.title,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // The badge and the trailing check icon below both follow isDefaultPlaylist,
                    // so they always appear and disappear together.
                    if (isDefaultPlaylist) {
                        Box(
                            modifier = Modifier
                                .background(AppColors.red, RoundedCornerShape(4.dp))
                                .padding(horizontal = 6.dp, vertical = 2.dp),
                            contentAlignment = Alignment.TopStart
                        ) {
                            Text(
                                text = "LIVE",
                                fontSize = 9.sp,
                                fontWeight = FontWeight.Bold,
                                color = Color.White,
                                letterSpacing = 0.5.sp
                            )
                        }
                    }
                }

                if (isDefaultPlaylist) {
                    Icon(
                        imageVector = Icons.Rounded.CheckCircle,
                        contentDescription = "Active",
                        tint = AppColors.red,
                        modifier = Modifier.size(20.dp)
                    )
                }
            }
            
                // Row 2: URL
            Text(
                text = playlist.url.take(30) + if (playlist.url.length > 30) "..." else "",
                fontSize = 12.sp,
                color = Color(0xFFB89D9F),
                fontFamily = FontFamily.Monospace,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
            
            // Adds 8dp to the 4dp spacing set by the Column, so the counts sit further from the
            // URL than the title does.
            Spacer(modifier = Modifier.height(8.dp))

            // Row 3: ALWAYS show stats
            if (isFocused) {
                 // Focused layout: each count becomes its own column, with a small uppercase label
                 // above the number, spaced 16dp apart.
                 Row(
                     horizontalArrangement = Arrangement.spacedBy(16.dp),
                     verticalAlignment = Alignment.Top
                 ) {
                     // The counts are shown as plain integers with no formatting, so 1500 appears
                     // as "1500".
                     StatItem("Channels", stats.channelCount.toString())
                     StatItem("Movies", stats.movieCount.toString())
                     StatItem("Shows", stats.seriesCount.toString())
                }
            } else {
                 // Unfocused layout puts all three counts in one string; counts of 120, 0 and 5
                 // give "120 Channels • 0 Movies • 5 Shows", keeping the plural even for 1 or 0.
                 Text(
                     text = "${stats.channelCount} Channels • ${stats.movieCount} Movies • ${stats.seriesCount} Shows",
                     fontSize = 12.sp,
                     color = Color(0xFFB89D9F),
                 )
            }

            // Expanded Actions (Only Focused Playlist)
            AnimatedVisibility(
                visible = isFocused,
                 enter = expandVertically(),
                 exit = shrinkVertically()
            ) {
                // Shown only while focused. When focus changes, this block shrinks while the
                // Manage row below expands, so the card's height changes smoothly instead of
                // jumping.
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The 12dp spacers above and below the 1dp line keep the divider equally far
                    // from the stats and from the buttons.
                    Spacer(modifier = Modifier.height(12.dp))
                    
                  // Divider
                  Box(
                      modifier = Modifier
                          .fillMaxWidth()
                          .height(1.dp)
                          .background(Color(0xFF331C1C))
                  )
                  
                  // Matches the 12dp gap above the divider.
                  Spacer(modifier = Modifier.height(12.dp))

                    // The Refresh button has weight(1f), so it takes whatever width is left after
                    // the two 40dp icon buttons and the two 8dp gaps.
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top
                    ) {
                        // Refresh Button (Prominent)
                         FilledTonalButton(
                            onClick = onRefresh,
                            modifier = Modifier.weight(1f).height(40.dp),
                            shape = RoundedCornerShape(8.dp)
                        ) {
                            // No content description is needed, because the text label next to it
                            // already names the action for accessibility.
                            Icon(Icons.Rounded.Refresh, contentDescription = null, modifier = Modifier.size(18.dp))
                            Spacer(modifier = Modifier.width(8.dp))
                            Text("Refresh Content", fontWeight = FontWeight.Bold)
                        }

                        // Edit Button
                        IconButton(
                            onClick = onEdit,
                            modifier = Modifier
                                .size(40.dp)
                                .background(Color(0xFF382929), RoundedCornerShape(8.dp))
                        ) {
                             // The rounded background is set on the IconButton's modifier, so the
                             // 40dp square tile matches the Refresh button's height and corner
                             // radius.
                             Icon(Icons.Rounded.Edit, contentDescription = "Edit", tint = Color.White)
                        }

                        // Delete Button
                        IconButton(
                            onClick = onDelete,
                            modifier = Modifier
                                .size(40.dp)
                                .background(Color(0xFF382929), RoundedCornerShape(8.dp))
                        ) {
                             // Uses the same tile style as Edit. Clicking it only calls onDelete;
                             // any confirmation is left to the caller.
                             Icon(Icons.Rounded.Delete, contentDescription = "Delete", tint = Color.White)
                        }
                    }
                }
            }
            
             // Inactive Actions
            AnimatedVisibility(
                visible = !isFocused,
                enter = expandVertically(),
                exit = shrinkVertically()
            ) {
                // Arrangement.End together with fillMaxWidth pushes the single Manage button to
                // the right edge of the card.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End, // Align Right
                    verticalAlignment = Alignment.Top
                ) {
                     // A TextButton with secondary text colour keeps this action less prominent
                     // than the filled Refresh button in the focused state.
                     TextButton(
                         onClick = onManage,
                         shape = RoundedCornerShape(8.dp)
                     ) {
                         Text("Manage", color = AppColors.textSecondary)
                     }
                }
            }
        }
    }
}

/**
 * Stacks a label above its value with 2dp between them. The label is uppercased, so "Shows"
 * renders as "SHOWS" in 9sp grey, and the value renders in 14sp white.
 */
@Composable
private fun StatItem(label: String, value: String, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(2.dp)
    ) {
        // uppercase() with no locale argument uses the invariant locale, so the label converts the
        // same way on every device.
        Text(
            text = label.uppercase(),
            fontSize = 9.sp,
            fontWeight = FontWeight.Bold,
            color = Color(0xFF8A7677),
            letterSpacing = 0.8.sp
        )
        Text(
            text = value,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            color = Color.White
        )
    }
}
