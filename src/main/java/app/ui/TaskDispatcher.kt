/*
 * Builds many small callbacks out of one zero-argument function type. The constructor stores a
 * target and an integer kind, and invoke tests kind against 0 through 28 in order, casting target
 * to the type that branch needs; any other kind runs target as a Runnable. Most branches make one
 * delegating call, build a value or format a log string. Two are long: kind 6 drains per-entry
 * change sets under a lock until nothing is pending, and kind 13 decodes an image in a bounds
 * pass, an optional EXIF pass and a full pass. The only state is the two fields, which never
 * change after construction.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import app.resource.ExifFormats
import app.resource.ExifStream
import app.resource.ImageDefaults
import app.resource.ImageDensity
import app.resource.ImageResult
import app.resource.ImageSourceHolder
import app.resource.OrientationInfo
import app.resource.SuspendingLoader
import cache.CacheRequest
import cache.ResultHolder
import channel.ChannelHelper
import channel.ChannelHolder
import channel.ChannelScope
import chat.ChatLambdaC
import closing.Closer
import connection.Connection
import connection.ConnectionRunner
import drag.DragScrollState
import exif.ExifReader
import geometry.Bounds
import geometry.SizeMath
import http.ErrorType
import http.FrameWriter
import lookup.ValueHolder
import measure.FloatPair
import measure.MeasureConfig
import measure.MeasureHolder
import media.SourceFactory
import model.ModelProvider
import nav.BackStackEntry
import nav.BackStackEntryKey
import navstate.LifecycleState
import observer.CacheEntry
import observer.ExclusiveCache
import player.ErrorCode
import player.VideoSize
import request.Settings2
import app.ui.components.SheetState
import size.PixelSize
import sizing.Dimensions
import slider.SliderState
import slider.TextLayoutInfo
import source.ChannelSource
import stream.PeekingSource
import stream.SourceInputStream
import stream.Streams
import task.BackgroundTask
import tasks.TaskRunner
import toggle.ChatLambdaMHolder
import transform.TransformerError
import java.io.Closeable
import java.io.IOException
import java.util.concurrent.Callable
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

/**
 * Zero-argument callback that runs one of several bodies, chosen by [kind], against the captured [target].
 */
class TaskDispatcher : () -> Any? {
    /**
     * Selects which body [invoke] runs.
     */
    val kind: Int

    /**
     * Captured instance used as delegate receiver or dispatch input.
     *
     * Its runtime type must match the target operation selected by [kind].
     */
    val target: Any

    /**
     * Creates a dispatcher with the captured target and the shared call-kind switch.
     */
    constructor(target: Any, kind: Int) {
        // Nothing checks kind or target here, so a target of the wrong type only fails with a
        // ClassCastException when invoke reaches the matching branch.
        this.kind = kind
        this.target = target
    }

    /**
     * Implements the invokable callback interface by delegating to the captured target.
     */
    override fun invoke(): Any? {
        // Branches are tested one after another, and each one returns, so exactly one body runs
        // per call.
        if (this.kind == 0) {
            val receiver = this.target as MeasureConfig
            return receiver.valueFor(125)
        }
        if (this.kind == 1) {
            val receiver = this.target as ChannelHolder
            return ChannelHelper.read(receiver.current())
        }
        if (this.kind == 2) {
            val receiver = this.target as ValueHolder
            // 9205357640488583168L is two packed float NaNs.
            if (receiver.state.value.packed != 9205357640488583168L) {
                // The value is read again through state after the sentinel test; lookup runs only
                // when the packed value is neither that sentinel nor empty by SizeMath, and every
                // other case returns null.
                val state = receiver.state
                if (!SizeMath.isEmpty(state.value.packed)) {
                    val packed = state.value.packed
                    return receiver.lookup.find(packed)
                }
            }
            return null
        }
        if (this.kind == 3) {
            val receiver = this.target as CacheRequest
            val value = receiver.value
            // requireNotNull throws IllegalArgumentException with this message when value is null,
            // so the loader never sees an unset value.
            requireNotNull(value) { "Value should be initialized" }
            return receiver.loader.load(receiver, value)
        }
        if (this.kind == 4) {
            val receiver = this.target as ResultHolder
            // A null saver or a saver that writes nothing both yield null, so callers get a Bundle
            // only when it holds at least one entry.
            val saver = receiver.saver
            if (saver != null) {
                val ret = bundleOf()
                saver.writeTo(ret)
                if (!ret.isEmpty) {
                    return ret
                }
            }
            return null
        }
        if (this.kind == 5) {
            // Returns the captured object unchanged, cast to nothing.
            return this.target
        }
        if (this.kind == 6) {
            val receiver = this.target as ExclusiveCache
            while (true) {
                val lock = receiver.lock
                synchronized(lock) {
                    // isRunning is read and set while holding receiver.lock, and a call that finds
                    // it already set skips the drain and goes straight to the hasPending check.
                    if (!receiver.isRunning) {
                        receiver.isRunning = true
                        // The finally block clears isRunning even when a callback throws, so later
                        // calls can drain again.
                        try {
                            val h = receiver.holder
                            var i = 0
                            val transientArrays = h.content
                            val transientArrays2 = h.size
                            // Visits the first size entries of holder.content; each entry pairs a
                            // change set with the callback that receives its elements.
                            while (i < transientArrays2) {
                                val entry = transientArrays[i] as CacheEntry
                                val changes = entry.changes
                                val elements = changes.elements
                                val metadata = changes.metadata
                                // Walks the occupied slots of the set, eight per metadata long.
                                val lastIndex = metadata.size - 2
                                // A metadata array of length one or less makes lastIndex negative,
                                // and that entry's set is not walked at all.
                                if (lastIndex >= 0) {
                                    var index = 0
                                    while (true) {
                                        var element = metadata[index]
                                        if (((element.inv() shl 7) and element and -9187201950435737472L) != -9187201950435737472L) {
                                            // For every long before the last this gives 8; at
                                            // index == lastIndex, (0).inv().ushr(31) is 1, so only
                                            // 7 slots are read and the loop then breaks. Example:
                                            // metadata of length 3 gives lastIndex 1, so the walk
                                            // reads 8 slots from long 0 and 7 from long 1.
                                            val matchingSlots = 8 - (index - lastIndex).inv().ushr(31)
                                            for (slot in 0 until matchingSlots) {
                                                // A slot counts as filled when its low byte is below
                                                // 128; the element for slot s of long i sits at
                                                // elements[i * 8 + s].
                                                if ((element and 0xffL) < 128L) {
                                                    entry.callback.invoke(elements[(index shl 3) + slot])
                                                }
                                                element = element shr 8
                                            }
                                            if (matchingSlots != 8) {
                                                break
                                            }
                                        }
                                        if (index == lastIndex) {
                                            break
                                        }
                                        index++
                                    }
                                }
                                // Each set is cleared after its callback has seen it, so the same
                                // change is not delivered again by a later drain.
                                changes.clear()
                                i++
                            }
                        } finally {
                            receiver.isRunning = false
                        }
                    }
                }
                // After the lock is released the whole drain repeats while receiver still reports
                // pending work, and it returns Unit once none remains.
                if (!receiver.hasPending()) {
                    return Unit
                }
            }
        }
        if (this.kind == 7) {
            val receiver = this.target as BackStackEntry
            val handler = receiver.impl
            // The handle may only be read between the entry joining the back stack and its
            // lifecycle reaching DESTROYED; outside that window this throws.
            if (!handler.attached) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
            }
            if (handler.lifecycle.state === Lifecycle.State.DESTROYED) {
                throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
            }
            val s = handler.factory.value
            val owner = handler.owner
            // A model is created for the entry's owner with the factory value, and the handle is
            // read from its LifecycleState.
            return ModelProvider.create(owner, s).get(LifecycleState::class).handle
        }
        if (this.kind == 8) {
            (this.target as SheetState).collapse()
            return Unit
        }
        if (this.kind == 9) {
            val receiver = this.target as FrameWriter
            try {
                // An IOException from the ping is not thrown on; it is passed to fail with
                // PROTOCOL_ERROR for both error arguments, and the branch still returns Unit.
                receiver.writer.ping(2, 0, false)
            } catch (e: IOException) {
                receiver.fail(ErrorType.PROTOCOL_ERROR, ErrorType.PROTOCOL_ERROR, e)
            }
            return Unit
        }
        if (this.kind == 10) {
            val receiver = this.target as DragScrollState
            return receiver.info().current
        }
        if (this.kind == 11) {
            // Wraps the captured string as a key; a target that is not a String fails the cast.
            return BackStackEntryKey(this.target as String)
        }
        if (this.kind == 12) {
            val receiver = this.target as ChannelSource
            return receiver.settings.value as Settings2
        }
        if (this.kind == 13) {
            // One Options object carries state across all passes: the bounds pass fills outWidth,
            // outHeight, outMimeType and outConfig, which the code below reads to choose sampling,
            // scaling and config for the full decode.
            val destination = BitmapFactory.Options()
            val loader = this.target as SuspendingLoader
            val imageSource = loader.imageSource
            val holder = ImageSourceHolder(imageSource.open())
            val bd = Streams.buffer(holder)
            destination.inJustDecodeBounds = true
            // The bounds pass and the EXIF pass each read through a new PeekingSource over bd, and
            // the full decode reads bd itself last, so one buffered source feeds all three passes
            // in that order.
            val sd = Streams.buffer(PeekingSource(bd))
            val source2 = SourceInputStream(sd, 1)
            BitmapFactory.decodeStream(source2, null, destination)
            // The holder's recorded exception is checked after each pass, so a read failure is
            // thrown as itself rather than surfacing later as a missing size or a null bitmap.
            val boundsError = holder.exception as Exception?
            if (boundsError != null) {
                throw boundsError
            }
            destination.inJustDecodeBounds = false
            val outMimeType = destination.outMimeType
            val policy = loader.exifPolicy.ordinal
            val orientationInfo: OrientationInfo
            // Policy ordinal 0 never reads EXIF, ordinal 1 reads it only for MIME types listed in
            // ExifFormats.mimeTypes, and ordinal 2 always reads it; any other ordinal throws.
            if (policy == 0 || (policy == 1 && (outMimeType == null || !ExifFormats.mimeTypes.contains(outMimeType)))) {
                orientationInfo = OrientationInfo.NONE
            } else {
                if (policy != 1 && policy != 2) {
                    throw NoWhenBranchMatchedException()
                }
                val exif = ExifReader(ExifStream(SourceInputStream(Streams.buffer(PeekingSource(bd)), 1)))
                val flipAttribute = exif.attribute("Orientation")
                // A missing Orientation attribute or one that fails to parse falls back to 1,
                // which is neither mirrored nor rotated.
                val flipOrientation = if (flipAttribute != null) {
                    try {
                        flipAttribute.intValue(exif.byteOrder)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                // EXIF orientations 2, 4, 5 and 7 are mirrored.
                val exifFlipped = flipOrientation == 2 || flipOrientation == 7 || flipOrientation == 4 || flipOrientation == 5
                val rotationAttribute = exif.attribute("Orientation")
                val rotationOrientation = if (rotationAttribute != null) {
                    try {
                        rotationAttribute.intValue(exif.byteOrder)
                    } catch (e: NumberFormatException) {
                        1
                    }
                } else {
                    1
                }
                // Example: orientation 7 is mirrored and maps to 90 degrees, giving
                // OrientationInfo(true, 90); orientation 3 gives (false, 180).
                val exifRotation = when (rotationOrientation) {
                    3, 4 -> 180
                    5, 8 -> 270
                    6, 7 -> 90
                    else -> 0
                }
                orientationInfo = OrientationInfo(exifFlipped, exifRotation)
            }
            val orientationError = holder.exception as Exception?
            if (orientationError != null) {
                throw orientationError
            }
            destination.inMutable = false
            val config = loader.options
            val colorSpace = config.colorSpace
            if (colorSpace != null) {
                destination.inPreferredColorSpace = colorSpace
            }
            destination.inPremultiplied = config.premultiplied
            val size = orientationInfo.rotation
            var config2 = config.config
            val flipped = orientationInfo.flipped
            // Flipped or rotated output is redrawn through a Canvas below, so a null or HARDWARE
            // config is replaced by ARGB_8888 for this decode.
            if ((flipped || size > 0) && (config2 == null || config2 == Bitmap.Config.HARDWARE)) {
                config2 = Bitmap.Config.ARGB_8888
            }
            // RGB_565 is chosen only when the options allow it, the config is ARGB_8888 and the
            // bounds pass reported image/jpeg.
            if (config.allowRgb565 && config2 == Bitmap.Config.ARGB_8888 && destination.outMimeType == "image/jpeg") {
                config2 = Bitmap.Config.RGB_565
            }
            val decodedConfig = destination.outConfig
            // A source the bounds pass reported as RGBA_F16 keeps that config unless HARDWARE was
            // requested.
            destination.inPreferredConfig = if (decodedConfig == Bitmap.Config.RGBA_F16 && config2 != Bitmap.Config.HARDWARE) Bitmap.Config.RGBA_F16 else config2
            val ib = imageSource.metadata()
            val context = config.context
            val config_1 = config.size
            // For density-tagged metadata at ORIGINAL size there is no sampling, and the decoder
            // scales from the source density to the display's densityDpi.
            if (ib is ImageDensity && config_1 == PixelSize.ORIGINAL) {
                destination.inSampleSize = 1
                destination.inScaled = true
                destination.inDensity = ib.density
                destination.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = destination.outWidth
                // When the bounds pass reported no width or height, the image is decoded with no
                // sampling and no scaling.
                if (outWidth <= 0) {
                    destination.inSampleSize = 1
                    destination.inScaled = false
                } else {
                    val outHeight = destination.outHeight
                    if (outHeight <= 0) {
                        destination.inSampleSize = 1
                        destination.inScaled = false
                    } else {
                        // For 90 and 270 degrees the decoded width and height swap once rotated,
                        // so the target is compared with the rotated size.
                        val srcWidth = if (size == 90 || size == 270) outHeight else outWidth
                        val srcHeight = if (size == 90 || size == 270) outWidth else outHeight
                        val scale = config.scale
                        val dstWidth = if (config_1 == PixelSize.ORIGINAL) srcWidth else Dimensions.toPx(config_1.width, scale)
                        val dstHeight = if (config_1 == PixelSize.ORIGINAL) srcHeight else Dimensions.toPx(config_1.height, scale)
                        // Each sample size is the largest power of two not above the integer
                        // ratio; a target bigger than the source gives ratio 0, highestOneBit
                        // returns 0, and the clamp below raises it to 1.
                        val widthSampleSize = Integer.highestOneBit(srcWidth / dstWidth)
                        val heightSampleSize = Integer.highestOneBit(srcHeight / dstHeight)
                        var sampleSize = when (scale.ordinal) {
                            0 -> Math.min(widthSampleSize, heightSampleSize)
                            1 -> Math.max(widthSampleSize, heightSampleSize)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        if (sampleSize < 1) {
                            sampleSize = 1
                        }
                        destination.inSampleSize = sampleSize
                        val sample = sampleSize.toDouble()
                        // The scale left after sampling. Example: source 4000x3000, target
                        // 1000x1000, scale ordinal 0: samples are 4 and 2, min gives 2, percents
                        // are 1000/2000 = 0.5 and 1000/1500 ≈ 0.667, and max picks 0.667, so the
                        // result is about 1333x1000.
                        val widthPercent = dstWidth / (srcWidth / sample)
                        val heightPercent = dstHeight / (srcHeight / sample)
                        var vrh = when (scale.ordinal) {
                            0 -> Math.max(widthPercent, heightPercent)
                            1 -> Math.min(widthPercent, heightPercent)
                            else -> throw NoWhenBranchMatchedException()
                        }
                        // With downscaleOnly set, a factor above 1.0 is capped at 1.0, so the
                        // image is never enlarged past its sampled size.
                        if (config.downscaleOnly && vrh > 1.0) {
                            vrh = 1.0
                        }
                        val unscaled = vrh == 1.0
                        destination.inScaled = !unscaled
                        // The scale factor is expressed as a ratio of two densities.
                        if (!unscaled) {
                            if (vrh > 1.0) {
                                // The factor is inTargetDensity / inDensity with Int.MAX_VALUE on
                                // one side for precision. Example: vrh 2.0 gives inDensity ≈
                                // 1073741824 against Int.MAX_VALUE, a ratio of 2.
                                destination.inDensity = (Int.MAX_VALUE / vrh).roundToInt()
                                destination.inTargetDensity = Int.MAX_VALUE
                            } else {
                                destination.inDensity = Int.MAX_VALUE
                                destination.inTargetDensity = (Int.MAX_VALUE * vrh).roundToInt()
                            }
                        }
                    }
                }
            }
            // use closes bd after the full decode, so no further reads from this source follow.
            var bitmap: Bitmap? = bd.use {
                BitmapFactory.decodeStream(SourceInputStream(bd, 1), null, destination)
            }
            val decodeError = holder.exception as Exception?
            if (decodeError != null) {
                throw decodeError
            }
            // A null bitmap with no recorded exception means the bytes read could not be decoded
            // as an image.
            if (bitmap == null) {
                throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
            }
            // The bitmap's density is set to the display's densityDpi whichever path chose the
            // scale.
            bitmap.setDensity(context.resources.displayMetrics.densityDpi)
            if (flipped || size > 0) {
                val matrix = Matrix()
                val hbw = bitmap.width / 2.0f
                val hbh = bitmap.height / 2.0f
                if (flipped) {
                    // Mirroring is applied before rotation, both about the bitmap's centre.
                    matrix.postScale(-1.0f, 1.0f, hbw, hbh)
                }
                if (size > 0) {
                    matrix.postRotate(size.toFloat(), hbw, hbh)
                }
                val rect = RectF(0.0f, 0.0f, bitmap.width.toFloat(), bitmap.height.toFloat())
                matrix.mapRect(rect)
                // Shifts the mapped bounds back to the origin. Example: 100x50 rotated 90 degrees
                // about (50, 25) maps to left 25, top -25, so translating by (-25, 25) places it
                // inside the new 50x100 bitmap.
                if (rect.left != 0.0f || rect.top != 0.0f) {
                    matrix.postTranslate(-rect.left, -rect.top)
                }
                val outConfig = if (size == 90 || size == 270) {
                    val rotatedConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
                    Bitmap.createBitmap(bitmap.height, bitmap.width, rotatedConfig)
                } else {
                    val sameConfig = bitmap.config ?: Bitmap.Config.ARGB_8888
                    Bitmap.createBitmap(bitmap.width, bitmap.height, sameConfig)
                }
                val canvas = Canvas(outConfig)
                canvas.drawBitmap(bitmap, matrix, ImageDefaults.paint)
                // The decoded bitmap is recycled once drawn, and only the redrawn one is kept.
                bitmap.recycle()
                bitmap = outConfig
            }
            val resources = context.resources
            // The flag is true when the decode sampled (inSampleSize above 1) or scaled the image.
            return ImageResult(BitmapDrawable(resources, bitmap), destination.inSampleSize > 1 || destination.inScaled)
        }
        if (this.kind == 14) {
            return this.target as Bounds
        }
        if (this.kind == 15) {
            val receiver = this.target as ChatLambdaMHolder
            val selected = receiver.selected
            // Reports the negation of the current selection to the callback; receiver.selected
            // itself is not changed here.
            receiver.onSelectedChange.invoke(!selected)
            return Unit
        }
        if (this.kind == 16) {
            val task = BackgroundTask(null)
            // Starts a new BackgroundTask, built with a null argument, in the captured scope and
            // returns without waiting for it.
            TaskRunner.start(this.target as ChannelScope, task)
            return Unit
        }
        if (this.kind == 17) {
            return this.target as ChatLambdaC
        }
        if (this.kind == 18) {
            val receiver = this.target as Layout
            return SliderState(receiver, 0.0f)
        }
        if (this.kind == 19) {
            val receiver = this.target as TextLayoutInfo
            return receiver.current()
        }
        if (this.kind == 20) {
            val receiver = this.target as MeasureHolder
            return FloatPair(receiver.packedValue())
        }
        if (this.kind == 21) {
            Closer.closeQuietly(this.target as Connection)
            return Unit
        }
        if (this.kind == 22) {
            // Closes whatever the ref holds at the time of the call, not at the time the
            // dispatcher was built.
            Closer.closeQuietly((this.target as Ref.ObjectRef<*>).element as Closeable)
            return Unit
        }
        if (this.kind == 23) {
            (this.target as ConnectionRunner).execute()
            return Unit
        }
        if (this.kind == 24) {
            val b = this.target as SourceFactory
            // The label ends with the runtime class's qualified name, which is null for anonymous
            // and local classes.
            return "media-source-factory: " + b::class.qualifiedName
        }
        if (this.kind == 25) {
            val receiver = this.target as VideoSize
            // The size is shown through Rect's string form of a rectangle at the origin with the
            // video's width and height.
            return "onVideoSizeChanged, [" + Rect(0, 0, receiver.width, receiver.height) + "]"
        }
        if (this.kind == 26) {
            val receiver = this.target as ErrorCode
            return "[" + ErrorCode.nameOf(receiver.code) + "] See player for detail"
        }
        if (this.kind == 27) {
            val receiver = this.target as TransformerError
            val message = receiver.message
            val codeNames = TransformerError.registry.codeNames
            val code = receiver.code
            val name = codeNames.get(code)
            // No separator follows the closing bracket. Example: code 5 with registered name X
            // gives "code=[5]X", and an unregistered code gives "code=[5]invalid error code".
            return "transformer, onError. message=" + message + ", code=[" + code + "]" + (name ?: "invalid error code")
        }
        if (this.kind == 28) {
            return (this.target as Callable<*>).call()
        }
        (this.target as Runnable).run()
        return Unit
    }
}
