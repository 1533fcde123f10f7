/*
 * Draws the For You hero as layers in a Box: a poster cropped to 3:4, a gradient that fades it
 * into the background, and a centred column at the bottom with the title, genres and a Play
 * button. The poster comes from metadata when there is any; otherwise the channel's own cover is
 * used.
 */
package com.m3u.smartphone.ui.business.foryou.components.ipflix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.SubcomposeAsyncImage
import com.m3u.data.database.model.Channel
import com.m3u.data.repository.tmdb.TmdbMetadata
import com.m3u.smartphone.ui.material.model.AppColors

/** The featured title at the top of For You: its poster, title, genres and a Play button. */
@Composable
fun HeroCard(
    channel: Channel,
    metadata: TmdbMetadata?,
    onPlay: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Box takes the full width and its height follows from the 3:4 ratio; for example, a 360dp
    // width gives 480dp.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(3f / 4f)
    ) {
        // metadata's posterUrl is used first, with channel.cover as the fallback, so a channel
        // with no metadata still shows its cover.
        SubcomposeAsyncImage(
            model = metadata?.posterUrl ?: channel.cover,
            contentDescription = channel.title,
            modifier = Modifier.fillMaxSize(),
            loading = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(color = AppColors.darkGray)
                )
            },
            contentScale = ContentScale.Crop
        )
        // Drawn after the image so that it sits on top of it. It runs from transparent to the
        // background colour, so the text near the bottom stays readable against any poster.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(Brush.verticalGradient(listOf(Color.Transparent, AppColors.background)))
        )
        // Declared last, so the title and button are drawn above both the image and the gradient.
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = channel.title,
                color = AppColors.white,
                fontSize = 24.sp,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center
            )
            // The genres line is left out when metadata is null or has no genres; ["Action",
            // "Drama"] is shown as "Action • Drama".
            metadata?.genres?.takeIf { it.isNotEmpty() }?.let { genres ->
                Text(
                    text = genres.joinToString(" • "),
                    color = AppColors.lightGray,
                    fontSize = 12.sp
                )
            }
            Spacer(Modifier.height(12.dp))
            // The Play button is white with black content so that it stands out against the dark
            // gradient.
            Button(
                onClick = onPlay,
                colors = ButtonDefaults.buttonColors(containerColor = AppColors.white, contentColor = Color.Black)
            ) {
                Icon(
                    imageVector = Icons.Default.PlayArrow,
                    contentDescription = null,
                    modifier = Modifier.size(size = 24.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(text = "Play", fontWeight = FontWeight.Bold, fontSize = 16.sp)
            }
        }
    }
}
