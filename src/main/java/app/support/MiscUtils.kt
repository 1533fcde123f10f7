/*
 * Gathers static helpers in a companion object: vector icons built once and cached, Int
 * progression arithmetic, HTTP header character checks, streaming JSON decoding, small list and
 * array copy helpers, span and text-extraction adapters, flow wrappers that emit null first and in
 * place of a failure, and a few Compose pieces for channel rows, cards and a spinning indicator.
 * The three icon builders share the nullable cache fields: the first call builds the vector and
 * stores it, and later calls return that same instance. The Compose pieces reuse these helpers;
 * for example, the channel row draws the cached overflow icon. The enclosing abstract class adds
 * only abstract offset and threshold members for subclasses to implement.
 */
package app.support

import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.ExtractedText
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.withFrameMillis
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.channels.ChannelEntity
import app.effects.rememberGradientBrush
import app.ui.theme.ColorDefaults
import app.functions.LocalAppTokens
import app.settings.rememberDisplaySettings
import app.theme.CardSpec
import app.theme.ChannelSpec
import coroutine.UsageReport
import coil.compose.AsyncImage
import coil.request.ImageRequest
import java.io.InputStream
import java.net.NetworkInterface
import kotlin.collections.builders.ListBuilder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onStart
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.DecodeSequenceMode
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.internal.JavaStreamSerialReader
import kotlinx.serialization.json.internal.JsonIteratorArrayWrapped
import kotlinx.serialization.json.internal.JsonIteratorWsSeparated
import kotlinx.serialization.json.internal.ReaderJsonLexer
import kotlinx.serialization.json.internal.TC_BEGIN_LIST
import kotlinx.serialization.json.internal.decodeByReader
import kotlinx.serialization.json.internal.tokenDescription
import okhttp3.Headers

abstract class MiscUtils {

    companion object {

        /**
         * Icon cache slots stay null until the matching builder stores its vector. They are plain
         * static fields with no locking, so they are meant to be read and written from the
         * composition thread.
         */
        @JvmField
        var firstIconCache: ImageVector? = null

        @JvmField
        var secondIconCache: ImageVector? = null

        @JvmField
        var moreVertCache: ImageVector? = null

        @JvmField
        var playArrowCache: ImageVector? = null

        @JvmField
        var searchCache: ImageVector? = null

        @JvmField
        var sixthIconCache: ImageVector? = null

        @JvmField
        var seventhIconCache: ImageVector? = null

        /**
         * Fixed index 0, exposed as a compile-time constant.
         */
        const val DEFAULT_INDEX = 0

        @JvmStatic
        val Collection<*>.indices: IntRange
            get() = 0..size - 1

        @JvmStatic
        fun moreVertIcon(): ImageVector {
            val cached = moreVertCache
            if (cached != null) {
                return cached
            }
            val builder = ImageVector.Builder("Rounded.MoreVert", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(12f, 8f)
            // Each reflective segment mirrors the previous control point, so the four segments
            // close one smooth circle around the point (12, 6).
            path.curveToRelative(1.1f, 0f, 2f, -0.9f, 2f, -2f)
            path.reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
            path.reflectiveCurveToRelative(-2f, 0.9f, -2f, 2f)
            path.reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
            path.close()
            path.moveTo(12f, 10f)
            path.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            path.reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
            path.reflectiveCurveToRelative(2f, -0.9f, 2f, -2f)
            path.reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
            path.close()
            path.moveTo(12f, 16f)
            path.curveToRelative(-1.1f, 0f, -2f, 0.9f, -2f, 2f)
            path.reflectiveCurveToRelative(0.9f, 2f, 2f, 2f)
            path.reflectiveCurveToRelative(2f, -0.9f, 2f, -2f)
            path.reflectiveCurveToRelative(-0.9f, -2f, -2f, -2f)
            path.close()
            // NonZero fill paints the inside of each circle; the black fill is recoloured by
            // whatever tint the Icon composable applies.
            builder.addPath(pathData = path.nodes, pathFillType = PathFillType.NonZero, fill = fill)
            val icon = builder.build()
            moreVertCache = icon
            return icon
        }

        @JvmStatic
        fun playArrowIcon(): ImageVector {
            val cached = playArrowCache
            if (cached != null) {
                return cached
            }
            val builder = ImageVector.Builder("Rounded.PlayArrow", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val nodes = ArrayList<PathNode>(32)
            nodes.add(PathNode.MoveTo(8f, 6.82f))
            nodes.add(PathNode.RelativeVerticalTo(10.36f))
            nodes.add(PathNode.RelativeCurveTo(0f, 0.79f, 0.87f, 1.27f, 1.54f, 0.84f))
            nodes.add(PathNode.RelativeLineTo(8.14f, -5.18f))
            nodes.add(PathNode.RelativeCurveTo(0.62f, -0.39f, 0.62f, -1.29f, 0f, -1.69f))
            nodes.add(PathNode.LineTo(9.54f, 5.98f))
            nodes.add(PathNode.CurveTo(8.87f, 5.55f, 8f, 6.03f, 8f, 6.82f))
            nodes.add(PathNode.Close)
            builder.addPath(pathData = nodes, pathFillType = PathFillType.NonZero, fill = fill)
            val icon = builder.build()
            playArrowCache = icon
            return icon
        }

        @JvmStatic
        fun searchIcon(): ImageVector {
            val cached = searchCache
            if (cached != null) {
                return cached
            }
            val builder = ImageVector.Builder("Rounded.Search", 24.dp, 24.dp, 24f, 24f, autoMirror = false)
            val fill = SolidColor(Color.Black)
            val path = PathBuilder()
            path.moveTo(15.5f, 14f)
            path.horizontalLineToRelative(-0.79f)
            path.lineToRelative(-0.28f, -0.27f)
            path.curveToRelative(1.2f, -1.4f, 1.82f, -3.31f, 1.48f, -5.34f)
            path.curveToRelative(-0.47f, -2.78f, -2.79f, -5f, -5.59f, -5.34f)
            path.curveToRelative(-4.23f, -0.52f, -7.79f, 3.04f, -7.27f, 7.27f)
            path.curveToRelative(0.34f, 2.8f, 2.56f, 5.12f, 5.34f, 5.59f)
            path.curveToRelative(2.03f, 0.34f, 3.94f, -0.28f, 5.34f, -1.48f)
            path.lineToRelative(0.27f, 0.28f)
            path.verticalLineToRelative(0.79f)
            path.lineToRelative(4.25f, 4.25f)
            path.curveToRelative(0.41f, 0.41f, 1.08f, 0.41f, 1.49f, 0f)
            path.curveToRelative(0.41f, -0.41f, 0.41f, -1.08f, 0f, -1.49f)
            path.lineTo(15.5f, 14f)
            path.close()
            path.moveTo(9.5f, 14f)
            path.curveTo(7.01f, 14f, 5f, 11.99f, 5f, 9.5f)
            path.reflectiveCurveTo(7.01f, 5f, 9.5f, 5f)
            path.reflectiveCurveTo(14f, 7.01f, 14f, 9.5f)
            path.reflectiveCurveTo(11.99f, 14f, 9.5f, 14f)
            path.close()
            builder.addPath(pathData = path.nodes, pathFillType = PathFillType.NonZero, fill = fill)
            val icon = builder.build()
            searchCache = icon
            return icon
        }

        @JvmStatic
        fun lastElementInProgression(first: Int, last: Int, step: Int): Int = when {
            step > 0 -> {
                // When first >= last the progression is empty or has one value, so last is
                // returned unchanged.
                if (first >= last) last else last - (last.mod(step) - first.mod(step)).mod(step)
            }
            step < 0 -> {
                // Mirror case for a descending step. Example: first 10, last 0, step -3 gives 0 +
                // (1 - 0) mod 3 = 1, matching 10, 7, 4, 1.
                if (first <= last) last else last + (first.mod(-step) - last.mod(-step)).mod(-step)
            }
            else -> throw IllegalArgumentException("Step is zero.")
        }

        @JvmStatic
        fun checkHeaderName(name: String) {
            require(name.isNotEmpty()) { "name is empty" }
            name.forEachIndexed { index, char ->
                require(char in '\u0021'..'\u007E') {
                    "Unexpected char 0x${char.code.toString(16).padStart(2, '0')} at $index in header name: $name"
                }
            }
        }

        @JvmStatic
        fun checkHeaderValue(value: String, name: String) {
            value.forEachIndexed { index, char ->
                require(char == '\t' || char in '\u0020'..'\u007E') {
                    "Unexpected char 0x${char.code.toString(16).padStart(2, '0')} at $index in $name value${if (ya.c_2.k(name)) "" else ": $value"}"
                }
            }
        }

        @JvmStatic
        fun <T> decodeFromStream(format: Json, deserializer: DeserializationStrategy<T>, stream: InputStream): T {
            val input = JavaStreamSerialReader(stream)
            try {
                return format.decodeByReader(deserializer, input)
            } finally {
                // Releasing in finally returns the reader's buffer even when decoding throws. The
                // stream itself is not closed here and stays the caller's to close.
                input.release()
            }
        }

        @OptIn(ExperimentalSerializationApi::class)
        @JvmStatic
        fun <T> decodeJsonStream(
            json: Json,
            stream: InputStream,
            deserializer: DeserializationStrategy<T>,
            format: DecodeSequenceMode
        ): Sequence<T> {
            val lexer = ReaderJsonLexer(json, JavaStreamSerialReader(stream), CharArray(16 * 1024))
            // Resolve the requested mode against the first token of the stream
            val mode = when (format) {
                DecodeSequenceMode.WHITESPACE_SEPARATED -> DecodeSequenceMode.WHITESPACE_SEPARATED
                DecodeSequenceMode.ARRAY_WRAPPED -> {
                    if (lexer.peekNextToken() != TC_BEGIN_LIST) {
                        val expected = tokenDescription(TC_BEGIN_LIST)
                        val position = lexer.currentPosition
                        // The lexer has already moved past the unexpected character, so the error
                        // is reported one position back. "EOF" is shown when the input ended or
                        // there is no earlier character.
                        val errorPosition = position - 1
                        val source = lexer.source
                        val found = if (position != source.length && errorPosition >= 0) source[errorPosition].toString() else "EOF"
                        lexer.fail("Expected $expected, but had '$found' instead", errorPosition)
                    }
                    // The opening bracket is consumed before the iterator is built, so the
                    // array-wrapped iterator starts at the first element.
                    lexer.consumeNextToken(TC_BEGIN_LIST)
                    DecodeSequenceMode.ARRAY_WRAPPED
                }
                DecodeSequenceMode.AUTO_DETECT -> {
                    // Auto-detect treats input as an array only when it begins with '['. Anything
                    // else, including an empty stream, is read as whitespace-separated values.
                    if (lexer.peekNextToken() == TC_BEGIN_LIST) {
                        lexer.consumeNextToken(TC_BEGIN_LIST)
                        DecodeSequenceMode.ARRAY_WRAPPED
                    } else {
                        DecodeSequenceMode.WHITESPACE_SEPARATED
                    }
                }
            }
            val iterator: Iterator<T> = when (mode) {
                DecodeSequenceMode.WHITESPACE_SEPARATED -> JsonIteratorWsSeparated(json, lexer, deserializer)
                DecodeSequenceMode.ARRAY_WRAPPED -> JsonIteratorArrayWrapped(json, lexer, deserializer)
                // Unreachable, because the mode was resolved to one of the two concrete modes
                // above.
                DecodeSequenceMode.AUTO_DETECT -> throw IllegalStateException("AbstractJsonLexer.determineFormat must be called beforehand.")
            }
            // constrainOnce makes a second iteration throw, since both iterations would share the
            // one lexer and its stream position.
            return Sequence { iterator }.constrainOnce()
        }

        @JvmStatic
        fun <T : Comparable<T>> binarySearchList(list: ArrayList<T?>, key: T?): Int {
            val size = list.size
            checkFromToIndex(list.size, size)
            var low = 0
            var high = size - 1
            while (low <= high) {
                // Unsigned shift halves the sum correctly even if low + high overflows Int.
                val mid = (low + high).ushr(1)
                val item = list[mid]
                val comparison = compareValues(item, key)
                when {
                    comparison < 0 -> low = mid + 1
                    comparison > 0 -> high = mid - 1
                    else -> return mid
                }
            }
            return -(low + 1)
        }

        @JvmStatic
        fun newArrayList(vararg items: Any?): ArrayList<Any?> {
            if (items.isEmpty()) return ArrayList()
            return ArrayList(items.asList())
        }

        @JvmStatic
        fun arrayListOfAll(vararg items: Any?): ArrayList<Any?> {
            if (items.isEmpty()) return ArrayList()
            return ArrayList(items.asList())
        }

        @JvmStatic
        fun removeElement(array: Array<Any?>, index: Int): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 1)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index, index + 1, array.size)
            return result
        }

        @JvmStatic
        fun listOfOne(element: Any?): List<Any?> = java.util.Collections.singletonList(element)

        @JvmStatic
        fun optimizeReadOnlyList(list: List<Any?>): List<Any?> = when (list.size) {
            0 -> emptyList()
            1 -> listOfOne(list[0])
            else -> list
        }

        @JvmStatic
        fun listOfAll(vararg elements: Any?): List<Any?> =
            if (elements.isEmpty()) emptyList() else elements.asList()

        @JvmStatic
        fun createServerList(
            source: Iterable<NetworkInterface>,
            protocol: AddressFamily,
            first: (NetworkInterface) -> Any?,
            second: (NetworkInterface) -> Any?
        ): ArrayList<Any?> {
            return when (protocol) {
                AddressFamily.IPV4_ONLY -> source.filter(NetworkUtils::supportsIpv4).mapNotNullTo(ArrayList(), first)
                AddressFamily.IPV6_ONLY -> source.filter(NetworkUtils::supportsIpv6).mapNotNullTo(ArrayList(), second)
                // Dual stack walks interfaces in order and, for each one, adds its IPv4 entry
                // before its IPv6 entry. An interface that supports both families can therefore
                // contribute two entries in a row.
                AddressFamily.DUAL_STACK -> {
                    val servers = ArrayList<Any?>()
                    for (iface in source) {
                        if (NetworkUtils.supportsIpv4(iface)) {
                            val server = first(iface)
                            if (server != null) {
                                servers.add(server)
                            }
                        }
                        if (NetworkUtils.supportsIpv6(iface)) {
                            val server = second(iface)
                            if (server != null) {
                                servers.add(server)
                            }
                        }
                    }
                    servers
                }
            }
        }

        @JvmStatic
        fun listOfNullable(o: Any?): List<Any?> = if (o != null) listOfOne(o) else emptyList()

        @JvmStatic
        fun toReadOnlyBuilder(builder: ListBuilder<Any?>): List<Any?> = builder.build()

        @JvmStatic
        fun lastIndexOf(list: List<*>): Int = list.size - 1

        // Five-bit segment of the value starting at the given shift
        @JvmStatic
        fun extractBits(value: Int, shift: Int): Int = (value shr shift) and 0x1F

        @JvmStatic
        fun setExclusiveSpan(builder: SpannableStringBuilder, span: Any, start: Int, end: Int) {
            for (existing in builder.getSpans(start, end, span.javaClass)) {
                if (builder.getSpanStart(existing) == start && builder.getSpanEnd(existing) == end && builder.getSpanFlags(existing) == 33) {
                    builder.removeSpan(existing)
                }
            }
            builder.setSpan(span, start, end, 33)
        }

        @JvmStatic
        fun addHeader(builder: Headers.Builder, name: String, value: String) {
            val headers = builder.namesAndValues
            headers.add(name)
            headers.add(value.trim())
        }

        @JvmStatic
        fun createBuilder(): ListBuilder<Any?> = ListBuilder(10)

        @JvmStatic
        fun toExtractedText(value: TextFieldValue): ExtractedText {
            val text = ExtractedText()
            val content = value.text
            text.text = content
            text.startOffset = 0
            text.partialEndOffset = content.length
            text.partialStartOffset = -1
            val selection = value.selection
            text.selectionStart = selection.start
            text.selectionEnd = selection.end
            text.flags = if (!value.text.contains('\n')) 1 else 0
            return text
        }

        @JvmStatic
        fun insertPair(array: Array<Any?>, index: Int, first: Any?, second: Any?): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size + 2)
            array.copyInto(result, 0, 0, index)
            array.copyInto(
                destination = result,
                destinationOffset = index + 2,
                startIndex = index,
                endIndex = array.size
            )
            result[index] = first
            result[index + 1] = second
            return result
        }

        @JvmStatic
        fun removePair(array: Array<Any?>, index: Int): Array<Any?> {
            val result = arrayOfNulls<Any>(array.size - 2)
            array.copyInto(result, 0, 0, index)
            array.copyInto(result, index, index + 2, array.size)
            return result
        }

        @JvmStatic
        fun buildFlowOfItems(source: Flow<Any?>): Flow<Any?> =
            K9.l0_2(source, 8)
                .onStart { emit(null) }
                .catch { emit(null) }

        @JvmStatic
        fun buildFlowPipeline(block: suspend () -> Any?): Flow<Any?> =
            flow { emit(block()) }
                .onStart { emit(null) }
                .catch { emit(null) }

        @JvmStatic
        fun throwCountOverflow() {
            throw ArithmeticException("Count overflow has happened.")
        }

        @JvmStatic
        fun throwIndexOverflow() {
            throw ArithmeticException("Index overflow has happened.")
        }

        @JvmStatic
        @Composable
        fun LoadingIndicator(
            modifier: Modifier = Modifier,
            color: Color = ColorDefaults.accent,
            size: Dp = 16.dp
        ) {
            // The state holds the latest frame time in milliseconds and is updated on every frame
            // for as long as the indicator stays in composition.
            val rotation = produceState(initialValue = 0) {
                while (true) {
                    value = withFrameMillis { it }.toInt()
                }
            }
            Canvas(modifier.size(size)) {
                // Multiplying by 0.36 turns milliseconds into degrees: 1000 ms maps to 360
                // degrees, and 250 ms to 90 degrees.
                rotate(rotation.value * 0.36f) {
                    drawArc(
                        color = color,
                        startAngle = 0f,
                        sweepAngle = 270f,
                        useCenter = false,
                        style = Stroke(width = 2.dp.toPx())
                    )
                }
            }
        }

        @OptIn(ExperimentalFoundationApi::class)
        @JvmStatic
        @Composable
        fun ChannelItem(channel: ChannelEntity, onClick: () -> Unit, onLongClick: () -> Unit, modifier: Modifier = Modifier) {
            val colors = ListItemDefaults.colors(containerColor = Color.Transparent)
            ListItem(
                headlineContent = { Text(text = channel.name) },
                modifier = Modifier
                    .fillMaxWidth()
                    .combinedClickable(onLongClick = onLongClick, onClick = onClick)
                    .then(modifier),
                leadingContent = { AsyncImage(model = channel.logoUrl, contentDescription = channel.name) },
                trailingContent = { Icon(imageVector = moreVertIcon(), contentDescription = null) },
                colors = colors
            )
        }

        @JvmStatic
        fun checkFromToIndex(size: Int, toIndex: Int) {
            if (toIndex < 0) throw IllegalArgumentException("fromIndex (0) is greater than toIndex ($toIndex).")
            if (toIndex > size) throw IndexOutOfBoundsException("toIndex ($toIndex) is greater than size ($size).")
        }

        @JvmStatic
        @Composable
        fun ChannelHeader(spec: UsageReport) {
            val tokens = LocalAppTokens.current
            val colorScheme = MaterialTheme.colorScheme
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(rememberGradientBrush(colorScheme.primary, colorScheme.tertiary))
                    .padding(tokens.spacing)
            ) {
                // Providing onPrimary as the content colour makes the Text contrast with the
                // gradient without passing an explicit colour.
                CompositionLocalProvider(LocalContentColor provides colorScheme.onPrimary) {
                    Text(text = spec.title)
                }
            }
        }

        @JvmStatic
        @Composable
        fun SpecCard(spec: CardSpec, scale: Float, onClick: () -> Unit, modifier: Modifier = Modifier) {
            Box(modifier = modifier) {
                ScaledSurface(scale, onClick) {
                    Text(text = spec.title)
                }
            }
        }

        @JvmStatic
        @Composable
        fun ScaledSurface(scale: Float, onClick: () -> Unit, content: @Composable () -> Unit) {
            val shape = RoundedCornerShape(LocalAppTokens.current.spacing)
            val border = BorderStroke(1.dp, MaterialTheme.colorScheme.onSurfaceVariant)
            Surface(
                onClick = onClick,
                modifier = Modifier
                    .graphicsLayer {
                        scaleX = scale
                        scaleY = scale
                    }
                    .fillMaxWidth(),
                shape = shape,
                border = border
            ) {
                content()
            }
        }

        @JvmStatic
        @Composable
        fun ChannelTile(spec: ChannelSpec) {
            val context = LocalContext.current
            val tokens = LocalAppTokens.current
            val settings = rememberDisplaySettings()
            val channel = spec.channel
            // Time passed since the channel's timestamp, recomputed when the timestamp changes
            val elapsed = remember(channel.updatedAt) {
                Clock.System.now() - Instant.fromEpochMilliseconds(channel.updatedAt)
            }
            val hideArtwork = settings.hideArtwork
            Box(modifier = Modifier.fillMaxSize()) {
                // The overlay is defined once so both branches show the same text; only the
                // content colour around it changes.
                val overlay: @Composable () -> Unit = {
                    Column(modifier = Modifier.padding(tokens.spacing)) {
                        Text(text = channel.name)
                        Text(text = elapsed.toString())
                    }
                }
                if (!hideArtwork) {
                    val logoUrl = channel.logoUrl
                    // The request is rebuilt only when the logo URL changes. A null URL becomes an
                    // empty data string, and the image is decoded at size 1600.
                    val request = remember(logoUrl) {
                        ImageRequest.Builder(context)
                            .data(logoUrl ?: "")
                            .size(1600)
                            .build()
                    }
                    AsyncImage(
                        model = request,
                        contentDescription = channel.name,
                        modifier = Modifier
                            .fillMaxWidth(0.78f)
                            .matchParentSize()
                            .align(Alignment.BottomEnd)
                            .drawWithContent { drawContent() },
                        contentScale = ContentScale.Crop
                    )
                    // White content colour keeps the text readable over the cropped artwork;
                    // without artwork the overlay keeps the inherited colour.
                    CompositionLocalProvider(LocalContentColor provides Color.White) {
                        overlay()
                    }
                } else {
                    overlay()
                }
            }
        }
    }

    /**
     * The abstract members below share no state with the companion helpers; a subclass supplies
     * each offset, threshold and margin rule.
     */
    abstract fun getMaxOffset(): Int

    abstract fun getDragThreshold(child: View): Int

    abstract fun getParentEdge(parent: CoordinatorLayout): Int

    abstract fun getCurrentOffset(): Int

    abstract fun isSignificantVelocity(velocity: Float): Boolean

    abstract fun isPastHideThreshold(child: View): Boolean

    abstract fun isSwipeSignificant(distance: Float, velocity: Float): Boolean

    abstract fun shouldHide(child: View, velocity: Float): Boolean

    abstract fun updateMargins(params: ViewGroup.MarginLayoutParams, start: Int, end: Int)

    abstract fun getMarginOffset(params: ViewGroup.MarginLayoutParams): Int

    abstract fun calculateSlideOffset(position: Int): Float

    abstract fun getMinOffset(): Int

    abstract fun getHiddenOffset(): Int

    abstract fun getExpandedOffset(): Int
}
