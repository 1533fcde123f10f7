/*
 * Gathers stateless helpers that build strings, add integers, create paths and HTTP statements,
 * wrap Kotlin reflection references and write log lines. Helpers that take a StringBuilder mutate
 * the caller's builder; those returning a String give its whole contents, not only the appended
 * text.
 */
package app.text

import com.google.crypto.tink.shaded.protobuf.k_2
import geometry.PointPath
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.statement.HttpStatement
import java.util.Locale
import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.jvm.internal.PropertyReference1Impl
import kotlin.jvm.internal.ReflectionFactory
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.model.TypeConstructorMarker
import logging.Logger

@Suppress("MagicNumber")
object Strings {
    const val DEFAULT_COUNT = 3

    fun newBuilderStrings(a: String, b: String, c: String) =
        StringBuilder(a).append(b).append(c)

    /**
     * The int goes between the two strings: (7, "a", "b") gives a7b.
     */
    fun newBuilderIntStrings(a: Int, b: String, c: String) =
        StringBuilder(b).append(a).append(c)

    /**
     * Returns the builder so callers can keep appending; concatMixed builds the same text as a
     * String.
     */
    fun newBuilderMixed(prefix: String, count: Int, mid: String, count2: Int, suffix: String) =
        StringBuilder(prefix).append(count).append(mid).append(count2).append(suffix)

    fun newBuilderMarker(prefix: String, marker: TypeConstructorMarker, suffix: String) =
        StringBuilder(prefix).append(marker).append(suffix)

    fun concatMixed(prefix: String, count: Int, mid: String, count2: Int, suffix: String) =
        StringBuilder(prefix).append(count).append(mid).append(count2).append(suffix).toString()

    fun lerp(start: Float, stop: Float, ratio: Float, startFraction: Float) =
        (start - stop) * ratio + startFraction

    // Adds two sizes to the encoded size of the first value.
    fun sum3(a: Int, b: Int, c: Int) = k_2.Z(a) + b + c
    fun sum4(a: Int, b: Int, c: Int, d: Int) = k_2.a0(a) + b + c + d

    fun newPointPath(x: Float, y: Float): PointPath {
        val path = PointPath(1, false)
        path.addPoint(x, y)
        return path
    }

    fun newStatement(
        block: (HttpRequestBuilder) -> Unit,
        builder: HttpRequestBuilder,
        target: HttpRequestBuilder,
        client: HttpClient
    ): HttpStatement {
        block(builder)
        return HttpStatement(target, client)
    }

    // Returns the element that sits the given distance before the end of the list.
    fun fromEnd(distance: Int, list: ArrayList<*>): Any? =
        list[list.size - distance]

    /**
     * Creates a statement from builder and client and runs it in one suspending call, so each call
     * sends a new request.
     */
    suspend fun executeStatement(client: HttpClient, builder: HttpRequestBuilder) =
        HttpStatement(builder, client).execute()

    /**
     * b is appended via its string form, so null becomes the text null: ("x", null, '!') gives
     * xnull!.
     */
    fun concatObjectChar(a: String, b: Any?, c: Char) =
        StringBuilder(a).append(b).append(c).toString()

    /**
     * s is lowercased first, so with ignoreCase false the prefix must be lowercase to match:
     * ("Abc", "ab") is true, ("Abc", "Ab") false.
     */
    fun toLowerStartsWith(s: String, locale: Locale, message: String, prefix: String, ignoreCase: Boolean) =
        s.lowercase(locale).startsWith(prefix, ignoreCase)

    /**
     * Earlier builder contents remain: a builder holding x plus ("y", "z") returns xyz and keeps
     * it.
     */
    fun appendStrings(stringBuilder: StringBuilder, text1: String, text2: String): String {
        stringBuilder.append(text1)
        stringBuilder.append(text2)
        return stringBuilder.toString()
    }

    fun appendStringChar(stringBuilder: StringBuilder, text: String, char: Char): String {
        stringBuilder.append(text)
        stringBuilder.append(char)
        return stringBuilder.toString()
    }

    fun appendLongChar(stringBuilder: StringBuilder, long: Long, char: Char): String {
        stringBuilder.append(long)
        stringBuilder.append(char)
        return stringBuilder.toString()
    }

    fun appendFloatChar(stringBuilder: StringBuilder, float: Float, char: Char): String {
        stringBuilder.append(float)
        stringBuilder.append(char)
        return stringBuilder.toString()
    }

    /**
     * Appends the KClass the factory returns for type, in its toString form.
     */
    fun appendKotlinClass(factory: ReflectionFactory, type: Class<*>, stringBuilder: StringBuilder): String {
        stringBuilder.append(factory.getOrCreateKotlinClass(type))
        return stringBuilder.toString()
    }

    /**
     * Returns nothing; read the result from the builder afterwards.
     */
    fun appendAll(stringBuilder: StringBuilder, int: Int, text: String, int2: Int, text2: String) {
        stringBuilder.append(int)
        stringBuilder.append(text)
        stringBuilder.append(int2)
        stringBuilder.append(text2)
    }

    /**
     * Same order as newBuilderIntStrings: text, then int, then text2.
     */
    fun concatIntStrings(int: Int, text: String, text2: String): String =
        StringBuilder(text).append(int).append(text2).toString()

    fun concatInt(int: Int, text: String): String =
        StringBuilder(text).append(int).toString()

    /**
     * Extends parent by one segment: parent a.b with identifier c gives a.b.c.
     */
    fun childName(identifier: String, message: String, parent: FqName): FqName {
        val name = Name.identifier(identifier)
        return parent.child(name)
    }

    /**
     * Builds a writable property reference from owner, name, signature and flags through the
     * factory; property below is the read-only counterpart.
     */
    fun mutableProperty(
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        factory: ReflectionFactory
    ): KMutableProperty1<*, *> =
        factory.mutableProperty1(MutablePropertyReference1Impl(owner, name, signature, flags))

    fun property(
        owner: Class<*>,
        name: String,
        signature: String,
        flags: Int,
        factory: ReflectionFactory
    ): KProperty1<*, *> =
        factory.property1(PropertyReference1Impl(owner, name, signature, flags))

    /**
     * Logs prefix followed by value under tag: ("count=", 3) logs count=3.
     */
    fun logInt(value: Int, prefix: String, tag: String) {
        Logger.log(tag, StringBuilder(prefix).append(value).toString())
    }

    fun logStrings(prefix: String, text: String, tag: String) {
        Logger.log(tag, StringBuilder(prefix).append(text).toString())
    }
}
