/*
 * Builds fixed placeholder layouts from SkeletonBase, SkeletonTitle and SkeletonText blocks, with
 * one composable per screen and no state or data input. Each screen fills its space with
 * AppColors.background and repeats a hard-coded row template a set number of times.
 * SkeletonForyouScreen and SkeletonLatestAddedScreen take the caller's contentPadding but keep
 * only its top and bottom. The other two screens set their own padding.
 */
package com.m3u.smartphone.ui.common.skeleton

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.m3u.smartphone.ui.material.model.AppColors

/** 
 * 发现页面骨架屏
 */
@Composable
fun SkeletonForyouScreen(
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier
) {
    // Start and end of the caller's padding are dropped, and the bottom gets 100.dp more. A caller
    // bottom of 56.dp becomes 156.dp here.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentPadding = PaddingValues(
            top = contentPadding.calculateTopPadding(),
            bottom = contentPadding.calculateBottomPadding() + 100.dp
        )
    ) {
        // Padding comes after height, so the 16.dp on each side is taken out of the 200.dp rather
        // than added to it. The row stays 200.dp tall.
        item(key = "skeleton_hero") {
            SkeletonBase(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
                    .padding(horizontal = 16.dp, vertical = 16.dp),
                cornerRadius = 16.dp
            )
        }
        
        // Four identical rows are keyed only by index, which is enough because their content never
        // changes.
        items(4) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                SkeletonBase(
                    modifier = Modifier
                        .size(80.dp),
                    cornerRadius = 12.dp
                )
                Spacer(Modifier.width(12.dp))
                // weight(1f) gives this column whatever width is left after the 80.dp block and
                // the 12.dp spacer. Every fillMaxWidth inside it is therefore a fraction of that
                // remainder, not of the screen.
                Column(
                    modifier = Modifier.weight(1f)
                ) {
                    SkeletonTitle(modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(8.dp))
                    SkeletonText(modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(8.dp))
                    // At 0.6f, this last line is 60% of the column width, so it ends short of the
                    // lines above it.
                    SkeletonText(modifier = Modifier.fillMaxWidth(0.6f))
                }
            }
        }
    }
}

/**
 * 最新页面骨架屏
 */
@Composable
fun SkeletonLatestAddedScreen(
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier
) {
    // The padding is handled the same way as on the discovery screen, but the bottom gets 200.dp
    // extra instead of 100.dp.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentPadding = PaddingValues(
            top = contentPadding.calculateTopPadding(),
            bottom = contentPadding.calculateBottomPadding() + 200.dp
        )
    ) {
        // The padding follows fillMaxWidth, so it insets the title within the full width.
        item(key = "skeleton_header") {
            SkeletonTitle(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 16.dp)
            )
        }
        
        // Five rows, each a 60.dp block next to a title line and one text line at 70% width.
        items(5) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 8.dp)
            ) {
                SkeletonBase(
                    modifier = Modifier.size(60.dp),
                    cornerRadius = 8.dp
                )
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    SkeletonTitle(modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(6.dp))
                    SkeletonText(modifier = Modifier.fillMaxWidth(0.7f))
                }
            }
        }
    }
}

/**
 * 直播电视页面骨架屏
 */
@Composable
fun SkeletonLiveTVScreen(
    modifier: Modifier = Modifier
) {
    // A plain Column measures its children in order, so the LazyColumn's fillMaxSize only gets the
    // height left after the category row and the 8.dp spacer.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // 分类栏骨架
        LazyRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp),
            contentPadding = PaddingValues(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Six chips of 80 by 32.dp. A 16.dp corner radius is half the height, so each chip has
            // fully rounded ends.
            items(6) {
                SkeletonBase(
                    modifier = Modifier
                        .width(80.dp)
                        .height(32.dp),
                    cornerRadius = 16.dp
                )
            }
        }
        
        Spacer(Modifier.height(8.dp))
        
        // 频道列表骨架
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(
                start = 16.dp, top = 12.dp, end = 16.dp, bottom = 100.dp
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Eight rows of fixed 64.dp height, spaced 12.dp apart. The 48.dp leading block is
            // centred vertically in each row.
            items(8) {
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(64.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    SkeletonBase(
                        modifier = Modifier
                            .size(48.dp),
                        cornerRadius = 8.dp
                    )
                    Spacer(Modifier.width(12.dp))
                    Column(Modifier.weight(1f)) {
                        SkeletonTitle(modifier = Modifier.fillMaxWidth(0.8f))
                        Spacer(Modifier.height(4.dp))
                        SkeletonText(modifier = Modifier.fillMaxWidth(0.5f))
                    }
                    // The text column takes all the free width, so this 24.dp block is pushed to
                    // the row's end edge.
                    SkeletonBase(
                        modifier = Modifier
                            .size(24.dp),
                        cornerRadius = 4.dp
                    )
                }
            }
        }
    }
}

/**
 * 播放列表管理页面骨架屏
 */
@Composable
fun SkeletonPlaylistManagementScreen(
    modifier: Modifier = Modifier
) {
    // PaddingValues(16.dp) pads all four sides. spacedBy(16.dp) also separates the header from the
    // first row.
    LazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.background),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        item(key = "skeleton_header") {
            SkeletonTitle(
                modifier = Modifier.fillMaxWidth()
            )
        }
        
        items(5) {
            // padding(12.dp) comes after fillMaxWidth, so it insets the row's content inside the
            // full width rather than widening the row.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                SkeletonBase(
                    modifier = Modifier.size(40.dp),
                    cornerRadius = 8.dp
                )
                Spacer(Modifier.width(12.dp))
                Column(Modifier.weight(1f)) {
                    SkeletonTitle(modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(6.dp))
                    SkeletonText(modifier = Modifier.fillMaxWidth(0.7f))
                }
                // This trailing 32.dp block lands at the end edge because the weighted column
                // before it takes up the rest of the width.
                SkeletonBase(
                    modifier = Modifier.size(32.dp),
                    cornerRadius = 8.dp
                )
            }
        }
    }
}
