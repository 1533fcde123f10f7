package app.media.ui

/** The state IdleState is one of. */
abstract class ContentState
