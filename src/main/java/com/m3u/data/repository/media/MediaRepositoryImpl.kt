/*
 * An empty MediaRepository implementation. The injected application context is accepted but not
 * stored.
 */
package com.m3u.data.repository.media

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class MediaRepositoryImpl @Inject constructor(
    @ApplicationContext context: Context
) : MediaRepository
