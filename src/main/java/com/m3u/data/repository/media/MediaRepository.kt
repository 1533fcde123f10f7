package com.m3u.data.repository.media

/** Device files (pictures, backups) the app reads and writes; members come with their callers. */
interface MediaRepository
