/*
 * Holds two reusable composable lambdas for an image card: a flat placeholder shown while the
 * image loads, and the icon-plus-label content of a play action. Each is a val on an object, so it
 * is created once and shared.
 */
package com.m3u.smartphone.ui.business.foryou.components.ipflix

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope

import com.m3u.smartphone.ui.material.model.AppColors

internal object `ComposableSingletons$HeroCardKt` {
    // Placeholder shown while the hero image is loading
    internal val `lambda$_1509557534`: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(color = AppColors.darkGray)
        )
    }

    /**
     * The RowScope receiver lets this fill a Row-based slot such as a Material3 Button's content;
     * the icon has no content description, so screen readers announce only the bold 16 sp Play
     * text, set 4 dp to its right.
     */
    internal val `lambda$1583190719`: @Composable RowScope.() -> Unit = {
        Icon(
            imageVector = Icons.Default.PlayArrow,
            contentDescription = null,
            modifier = Modifier.size(size = 24.dp)
        )
        Spacer(modifier = Modifier.width(4.dp))
        Text(text = "Play", fontWeight = FontWeight.Bold, fontSize = 16.sp)
    }
}
