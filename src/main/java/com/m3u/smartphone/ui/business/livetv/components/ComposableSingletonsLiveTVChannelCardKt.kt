/*
 * Holds a single composable lambda whose receiver and parameter types fit the loading slot of
 * Coil's SubcomposeAsyncImage; it ignores the Loading state it is given, so every load shows the
 * same placeholder.
 */
package com.m3u.smartphone.ui.business.livetv.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImagePainter
import coil.compose.SubcomposeAsyncImageScope
import com.m3u.smartphone.ui.material.model.AppColors

// Loading placeholder for the channel image: a small red spinner centred on the background colour.
internal val channelImageLoading: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit =
    { _ ->

    Box(
            modifier = Modifier.Companion.fillMaxSize().background(
            color = AppColors.background
    ),
            contentAlignment = Alignment.Companion.Center
    ) {
        // No progress value is passed, so the spinner is indeterminate; it stays 24 dp while the
        // surrounding Box fills whatever size the image slot has.
        CircularProgressIndicator(
                modifier = Modifier.Companion.size(24.dp),
                color = AppColors.red,
                strokeWidth = 2.dp
        )
    }
}
