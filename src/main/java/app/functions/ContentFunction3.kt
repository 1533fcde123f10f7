package app.functions

/** The three-argument function the `app.ui3` preference getters and setters implement. */
typealias ContentFunction3 = (Any?, Any?, Any?) -> Any?
