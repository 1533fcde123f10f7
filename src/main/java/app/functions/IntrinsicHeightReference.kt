/*
 * Provides a function reference named maxIntrinsicHeight with signature (I)I; invoke casts its
 * first argument to d1.V_2, turns the second Number into an Int and returns c of it.
 */
package app.functions

import kotlin.jvm.internal.FunctionReferenceImpl

class IntrinsicHeightReference(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    FunctionReferenceImpl(arity, owner, name, signature, flags),
    (Any?, Any?) -> Any? {

    override fun invoke(o: Any?, o1: Any?): Any {
        return (o as d1.V_2).c((o1 as Number).toInt())
    }

    companion object {
        @JvmField
        val MAX_INTRINSIC_HEIGHT = IntrinsicHeightReference(
            2,
            d1.V_2::class.java,
            "maxIntrinsicHeight",
            "maxIntrinsicHeight(I)I",
            0
        )
    }
}
