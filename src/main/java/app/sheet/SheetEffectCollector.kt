package app.sheet

/**
 * contentState is read at call time, so a replaced block runs next.
 */
class SheetEffectCollector(
    val contentState: app.host.Y_2,
) : suspend (H9.C_2) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: H9.C_2) {
        // runs the block currently held by the state
        val block = contentState.value as suspend () -> Unit
        block()
    }
}
