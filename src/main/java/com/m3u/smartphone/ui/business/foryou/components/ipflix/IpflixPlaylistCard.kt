/*
 * Draws a fixed 140 dp wide playlist tile: a rounded 16:9 area that responds to taps and long
 * presses, with the full title below it. When a cover string is given, the area shows that image,
 * loaded asynchronously by Coil. When there is no cover, it shows a grey block with the title's
 * initials and, if known, the channel count. While isLoading is true, a dimmed layer with a
 * spinner covers whichever content is shown. The caption below the area is not clickable.
 */
package com.m3u.smartphone.ui.business.foryou.components.ipflix

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.SubcomposeAsyncImage

import com.m3u.smartphone.ui.material.model.AppColors

import kotlin.text.take

/**
 * Playlist card with cover image or placeholder — Ipflix style
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun IpflixPlaylistCard(
    title: String,
    channelCount: Int?,
    cover: String?,
    isLoading: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier.width(140.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The height comes from the width: 140 dp at 16:9 is 78.75 dp. The clip comes before the
        // background and the click handler, so the grey fill, the cover image and the press ripple
        // all stay inside the rounded corners. Children stack in declaration order, so later ones
        // draw on top.
        Box(
            modifier = Modifier
                .width(140.dp)
                .aspectRatio(16f / 9f)
                .clip(RoundedCornerShape(8.dp))
                .background(AppColors.darkGray)
                .combinedClickable(onClick = onClick, onLongClick = onLongClick),
            contentAlignment = Alignment.TopStart
        ) {
            // Any non-null cover takes this branch, even one that fails to load. So the channel
            // count is never shown when a cover is set.
            if (cover != null) {
                SubcomposeAsyncImage(
                    model = cover,
                    contentDescription = title,
                    modifier = Modifier.fillMaxSize(),
                    loading = {
                        Box(
                            Modifier.fillMaxSize().background(AppColors.darkGray),
                            contentAlignment = Alignment.Center
                        ) {
                            // While the image loads, the tile shows the first two characters of
                            // the title in upper case, for example "news hd" becomes "NE". A
                            // one-character title shows just that character.
                            Text(
                                text = title.take(2).uppercase(),
                                color = AppColors.lightGray,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    },
                    error = {
                        Box(
                            Modifier.fillMaxSize().background(AppColors.darkGray),
                            contentAlignment = Alignment.Center
                        ) {
                            // A failed load shows the same initials on the same dark grey, so it
                            // looks identical to the loading state.
                            Text(
                                text = title.take(2).uppercase(),
                                color = AppColors.lightGray,
                                fontSize = 24.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    },
                    contentScale = ContentScale.Crop
                )
            } else {
                // This block uses a lighter medium grey than the image branch, so tiles without a
                // cover look different from covers that are still loading.
                Box(
                    Modifier.fillMaxSize().background(AppColors.mediumGray),
                    contentAlignment = Alignment.Center
                ) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally) {
                        Text(
                            text = title.take(2).uppercase(),
                            color = AppColors.white,
                            fontSize = 28.sp,
                            fontWeight = FontWeight.Bold
                        )
                        // The count line appears only when the count is known. A count of 0 still
                        // prints "0 channels".
                        if (channelCount != null) {
                            Spacer(Modifier.height(4.dp))
                            Text(
                                text = "$channelCount channels",
                                color = AppColors.lightGray,
                                fontSize = 10.sp
                            )
                        }
                    }
                }
            }

            // This layer is declared last, so it draws over the cover or placeholder. Its 60%
            // alpha lets the content show through. It has no click handler of its own, so presses
            // still reach the parent's combinedClickable.
            if (isLoading) {
                Box(
                    Modifier.fillMaxSize().background(AppColors.background.copy(alpha = 0.6f)),
                    contentAlignment = Alignment.Center
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(24.dp),
                        color = AppColors.red,
                        strokeWidth = 2.dp
                    )
                }
            }
        }

        // The caption sits outside the clickable area. Long titles are cut to two centred lines
        // and end with an ellipsis.
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = title,
            color = AppColors.white,
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            textAlign = TextAlign.Center,
            modifier = Modifier.padding(horizontal = 4.dp)
        )
    }
}
