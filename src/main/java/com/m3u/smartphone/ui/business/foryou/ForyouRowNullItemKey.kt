package com.m3u.smartphone.ui.business.foryou

import com.m3u.data.database.model.Channel

// Gives every item no content type.
internal val RowNullItemKey = { _: Channel -> null }
