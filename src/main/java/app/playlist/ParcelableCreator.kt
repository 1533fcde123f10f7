/*
 * Rebuilds objects of many parcelable classes from a Parcel through one Parcelable.Creator whose
 * type number picks the class: types 0 to 18 each name one, and any other number falls to
 * SavedPositionState. createFromParcel reads the fields of the chosen class in a fixed order and
 * builds the instance, and newArray allocates an array of that same class, so both switches must
 * map each number to the same class. Results are cast to T without a check, so type must agree
 * with the T a caller expects. Reads consume the parcel in sequence, so each branch's read order
 * must match the order in which the values were written.
 */
package app.playlist

import android.content.Intent
import android.content.IntentSender
import android.graphics.Bitmap
import android.media.MediaDescription
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.IInterface
import android.os.Parcel
import android.os.Parcelable
import android.support.v4.media.MediaBrowserCompat
import android.support.v4.media.MediaDescriptionCompat
import android.support.v4.media.MediaMetadataCompat
import android.support.v4.media.RatingCompat
import androidx.versionedparcelable.ParcelImpl
import com.m3u.data.repository.playlist.UserPlaylist
import com.m3u.data.repository.playlist.VIPChatMessage
import java.util.LinkedHashMap
import resultreceiver.ResultReceiverBinder
import resultreceiver.ResultReceiverProxy
import resultreceiver.ResultReceiverState
import resultreceiver.ResultReceiverStub
import activityresult.ResultData
import activityresult.SenderRequest
import checkstate.CheckedSavedState
import app.widget.remoteviews.SavedPositionState
import layoutstate.LinearLayoutState
import layoutstate.SpanItemState
import layoutstate.StaggeredLayoutState
import cache.CacheKey
import viewstate.IntValueState

/**
 * A [Parcelable.Creator] shared by several parcelable types; [type] selects the one it reads and allocates.
 */
class ParcelableCreator<T>(
  val type: Int
) : Parcelable.Creator<T> {
  /**
   * Each branch consumes the parcel from its current position; adding, dropping or reordering a
   * read shifts every value read after it.
   */
  override fun createFromParcel(parcel: Parcel): T {
    when (type) {
            0 -> {
                // A nullable int is stored as a flag int, followed by the value only when the flag
                // is nonzero: flag 0 gives a null id and reads nothing more, while flag 1 followed
                // by 42 gives id 42.
                val hasId = parcel.readInt()
                val id = if (hasId == 0) (null as Int?) else parcel.readInt()
                val title = parcel.readString()
                val url = parcel.readString()
                // title and url are asserted non-null, so a null string in the parcel throws
                // NullPointerException here.
                return UserPlaylist(id = id, title = title!!, url = url!!) as T
            }

            1 -> {
                // id and replyToId use the same flag-then-value scheme as type 0; the other
                // strings are taken as they come, and only message and messageType must be
                // non-null.
                val hasId = parcel.readInt()
                val id = if (hasId == 0) (null as Int?) else parcel.readInt()
                val senderId = parcel.readInt()
                val receiverId = parcel.readInt()
                val message = parcel.readString()
                val createdAt = parcel.readString()
                val filePath = parcel.readString()
                val messageType = parcel.readString()
                val hasReplyToId = parcel.readInt()
                val replyToId = if (hasReplyToId == 0) (null as Int?) else parcel.readInt()
                val deliveredAt = parcel.readString()
                val readAt = parcel.readString()
                val replyMessage = parcel.readString()
                val replyFilePath = parcel.readString()
                val replyType = parcel.readString()
                val fileUrl = parcel.readString()
                val replyFileUrl = parcel.readString()
                return VIPChatMessage(
                    id = id,
                    senderId = senderId,
                    receiverId = receiverId,
                    message = message!!,
                    createdAt = createdAt,
                    filePath = filePath,
                    type = messageType!!,
                    replyToId = replyToId,
                    deliveredAt = deliveredAt,
                    readAt = readAt,
                    replyMessage = replyMessage,
                    replyFilePath = replyFilePath,
                    replyType = replyType,
                    fileUrl = fileUrl,
                    replyFileUrl = replyFileUrl
                ) as T
            }

            2 -> {
                val state = LinearLayoutState()
                state.anchorPosition = parcel.readInt()
                state.anchorOffset = parcel.readInt()
                val fromEnd: Boolean
                val fromEndFlag = parcel.readInt()
                // Booleans travel as ints, and only 1 counts as true: 0, 2 or -1 all give false.
                if (fromEndFlag == 1) {
                    fromEnd = true
                } else {
                    fromEnd = false
                }
                state.anchorLayoutFromEnd = fromEnd
                return state as T
            }
            3 -> {
                val item = SpanItemState()
                item.position = parcel.readInt()
                item.gapDirection = parcel.readInt()
                val unwantedGap: Boolean
                val unwantedGapFlag = parcel.readInt()
                if (unwantedGapFlag == 1) {
                    unwantedGap = true
                } else {
                    unwantedGap = false
                }
                item.hasUnwantedGapAfter = unwantedGap
                // The gap array is allocated and attached to the item before it is filled; with a
                // count of 0 or less, no array is read and gapPerSpan keeps the value the item was
                // created with.
                val gapCount = parcel.readInt()
                if (gapCount > 0) {
                    var gaps = IntArray(gapCount)
                    item.gapPerSpan = gaps
                    // Parcel.readIntArray reads its own length prefix and throws when that length
                    // differs from the array size, so the parcel holds the count twice: once for
                    // gapCount and once for this call.
                    parcel.readIntArray(gaps)
                }
                return item as T
            }
            4 -> {
                val state = StaggeredLayoutState()
                state.anchorPosition = parcel.readInt()
                state.visibleAnchorPosition = parcel.readInt()
                val offsetsSize = parcel.readInt()
                // The sizes are stored on the state even when zero, while the arrays are allocated
                // and read only for positive sizes, again with readIntArray checking its own
                // length prefix against the size.
                state.spanOffsetsSize = offsetsSize
                if (offsetsSize > 0) {
                    val offsets = IntArray(offsetsSize)
                    state.spanOffsets = offsets
                    parcel.readIntArray(offsets)
                }
                val lookupSize = parcel.readInt()
                state.spanLookupSize = lookupSize
                if (lookupSize > 0) {
                    val lookup = IntArray(lookupSize)
                    state.spanLookup = lookup
                    parcel.readIntArray(lookup)
                }
                // Three booleans follow in this order: reverseLayout, anchorLayoutFromEnd and
                // lastLayoutRtl, each true only for the int 1.
                state.reverseLayout = parcel.readInt() == 1
                state.anchorLayoutFromEnd = parcel.readInt() == 1
                val lastLayoutRtl: Boolean
                val lastLayoutRtlFlag = parcel.readInt()
                if (lastLayoutRtlFlag == 1) {
                    lastLayoutRtl = true
                } else {
                    lastLayoutRtl = false
                }
                state.lastLayoutRtl = lastLayoutRtl
                // The full-span items are read as a list resolved with the class loader of
                // SpanItemState, so parcelable elements of that class can be found.
                state.fullSpanItems = parcel.readArrayList(
                    SpanItemState::class.java.classLoader
                )
                return state as T
            }
            5 -> {
                // A CacheKey is a key string, an entry count, then that many key/value string
                // pairs. The LinkedHashMap keeps the pair order, and a repeated key keeps its
                // first position with the later value. A count of 0 gives an empty map, and a
                // negative count makes the LinkedHashMap constructor throw
                // IllegalArgumentException.
                val key = parcel.readString()!!
                val size = parcel.readInt()
                val extras = LinkedHashMap<String, String>(size)
                for (index in 0 until size) {
                    val entryKey = parcel.readString()!!
                    val entryValue = parcel.readString()!!
                    extras.put(entryKey, entryValue)
                }
                return CacheKey(
                    key,
                    extras
                ) as T
            }
            6 -> {
                // The media item reads its own fields through its parcel constructor.
                return MediaBrowserCompat.MediaItem(
                    parcel
                ) as T
            }

            7 -> {
                // The platform MediaDescription is read first and its fields are copied into a
                // MediaDescriptionCompat; when the platform creator yields null, result stays null
                // and null is returned.
                val platformDescription: MediaDescription? =
                    MediaDescription.CREATOR.createFromParcel(parcel)
                var result: MediaDescriptionCompat? = null
                if (platformDescription != null) {
                    val mediaId = android.support.v4.media.a_2.g(platformDescription)
                    val title = android.support.v4.media.a_2.i(platformDescription)
                    val subtitle = android.support.v4.media.a_2.h(platformDescription)
                    val description = android.support.v4.media.a_2.c(platformDescription)
                    val icon: Bitmap? = android.support.v4.media.a_2.e(platformDescription)
                    val iconUri: Uri? = android.support.v4.media.a_2.f(platformDescription)
                    var extras: Bundle? = android.support.v4.media.a_2.d(platformDescription)
                    if (extras != null) {
                        extras = android.support.v4.media.session.b_2.Z(extras)
                    }
                    val extrasMediaUri: Uri? = if (extras != null) {
                        extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    } else {
                        null
                    }
                    // A media URI carried in the extras is moved out of them.
                    if (extrasMediaUri != null) {
                        // The media URI key is known to be present here, so the flag key plus a
                        // size of 2 means the bundle held nothing else and extras becomes null;
                        // otherwise both keys are removed, so extras holding the URI and one other
                        // key keep only that other key.
                        if (extras!!.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            && extras.size() == 2
                        ) {
                            extras = null
                        } else {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                        }
                    }
                    // A URI found in the extras takes precedence over the value from b_2.a.
                    val mediaUri = extrasMediaUri ?: android.support.v4.media.b_2.a(platformDescription)
                    val compat = MediaDescriptionCompat(
                        mediaId,
                        title,
                        subtitle,
                        description,
                        icon,
                        iconUri,
                        extras,
                        mediaUri
                    )
                    compat.z = platformDescription
                    result = compat
                }
                return result as T
            }
            8 -> {
                return MediaMetadataCompat(
                    parcel
                ) as T
            }
            9 -> {
                // The rating style int comes before the rating float.
                val ratingStyle = parcel.readInt()
                val rating = parcel.readFloat()
                return RatingCompat(
                    ratingStyle,
                    rating
                ) as T
            }
            10 -> {
                val state = ResultReceiverState()
                // A null binder leaves the receiver null. Otherwise, an object registered in this
                // process under ResultReceiverBinder.DESCRIPTOR is used directly, and a binder
                // from another process is wrapped in a ResultReceiverProxy that holds it as
                // remote.
                val binder: IBinder? = parcel.readStrongBinder()
                // Reads the stub's static field before the binder is resolved.
                val transactionCode = ResultReceiverStub.TRANSACTION_CODE
                var receiver: ResultReceiverBinder? = null
                if (binder != null) {
                    val local: IInterface? = binder.queryLocalInterface(ResultReceiverBinder.DESCRIPTOR)
                    if (local != null && local is ResultReceiverBinder) {
                        receiver = local
                    } else {
                        val proxy = ResultReceiverProxy()
                        receiver = proxy
                        proxy.remote = binder
                    }
                }
                state.receiver = receiver
                return state as T
            }
            11 -> {
                // Three p_2 values and a d_2 are read with their own class loaders, then an int;
                // the constructor takes validator before openAt, so its argument order differs
                // from the read order.
                val start = parcel.readParcelable<com.google.android.material.datepicker.p_2>(
                    com.google.android.material.datepicker.p_2::class.java.classLoader
                )
                val end = parcel.readParcelable<com.google.android.material.datepicker.p_2>(
                    com.google.android.material.datepicker.p_2::class.java.classLoader
                )
                val openAt = parcel.readParcelable<com.google.android.material.datepicker.p_2>(
                    com.google.android.material.datepicker.p_2::class.java.classLoader
                )
                val validator = parcel.readParcelable<com.google.android.material.datepicker.d_2>(
                    com.google.android.material.datepicker.d_2::class.java.classLoader
                )
                val firstDayOfWeek = parcel.readInt()
                return com.google.android.material.datepicker.b_2(
                    start,
                    end,
                    validator,
                    openAt,
                    firstDayOfWeek
                ) as T
            }
            12 -> {
                // The whole state is a single long.
                return com.google.android.material.datepicker.d_2(
                    parcel.readLong()
                ) as T
            }
            13 -> {
                // Two ints are read left to right and passed in that order to p_2.a.
                return com.google.android.material.datepicker.p_2.a(
                    parcel.readInt(),
                    parcel.readInt()
                ) as T
            }
            14 -> {
                // The result code comes first, then a flag int: 0 means no Intent, and anything
                // else means an Intent follows and is read inline through Intent.CREATOR.
                val resultCode = parcel.readInt()
                val data = parcel.readInt().let {
                    if (it == 0) {
                        null
                    } else {
                        val intent = Intent.CREATOR.createFromParcel(parcel)
                        intent
                    }
                }
                return ResultData(
                    data,
                    resultCode
                ) as T
            }
            15 -> {
                // The IntentSender is required and asserted non-null, the fill-in Intent may be
                // null, and the flag mask and flag values follow as two ints.
                val sender = parcel.readParcelable<IntentSender>(
                    IntentSender::class.java.classLoader
                )!!
                val fillInIntent = parcel.readParcelable<Intent>(
                    Intent::class.java.classLoader
                )
                val flagsMask = parcel.readInt()
                val flagsValues = parcel.readInt()
                return SenderRequest(
                    sender,
                    fillInIntent,
                    flagsMask,
                    flagsValues
                ) as T
            }
            16 -> {
                // The state's constructor gets the parcel first, so whatever it reads comes before
                // the value; readValue carries its own type tag and can return null, which is kept
                // as a null Int.
                val state = IntValueState(parcel)
                state.value = parcel.readValue(
                    IntValueState::class.java.classLoader
                ) as Int?
                return state as T
            }
            17 -> {
                return ParcelImpl(
                    parcel
                ) as T
            }
            18 -> {
                val state = CheckedSavedState(parcel)
                // Stored as a byte: 0 gives false and any other byte gives true.
                state.checked = parcel.readByte().compareTo(
                    0.toByte()
                ) != 0
                return state as T
            }
            else -> {
                // Any type outside 0 to 18, negative ones included, lands here.
                val state = SavedPositionState(parcel)
                state.position = parcel.readInt()
                return state as T
            }
        }
  }

  /**
   * Each branch allocates an all-null array of the class that createFromParcel returns for the
   * same type number; arrayOfNulls throws NegativeArraySizeException for a negative size.
   */
  override fun newArray(size: Int): Array<T?> {
    @Suppress("UNCHECKED_CAST")
    when (type) {
      0 -> return arrayOfNulls<UserPlaylist>(size) as Array<T?>
      1 -> return arrayOfNulls<VIPChatMessage>(size) as Array<T?>
      2 -> return arrayOfNulls<LinearLayoutState>(size) as Array<T?>
      3 -> return arrayOfNulls<SpanItemState>(size) as Array<T?>
      4 -> return arrayOfNulls<StaggeredLayoutState>(size) as Array<T?>
      5 -> return arrayOfNulls<CacheKey>(size) as Array<T?>
      6 -> return arrayOfNulls<MediaBrowserCompat.MediaItem>(size) as Array<T?>
      7 -> return arrayOfNulls<MediaDescriptionCompat>(size) as Array<T?>
      8 -> return arrayOfNulls<MediaMetadataCompat>(size) as Array<T?>
      9 -> return arrayOfNulls<RatingCompat>(size) as Array<T?>
      10 -> return arrayOfNulls<ResultReceiverState>(size) as Array<T?>
      11 -> return arrayOfNulls<com.google.android.material.datepicker.b_2>(size) as Array<T?>
      12 -> return arrayOfNulls<com.google.android.material.datepicker.d_2>(size) as Array<T?>
      13 -> return arrayOfNulls<com.google.android.material.datepicker.p_2>(size) as Array<T?>
      14 -> return arrayOfNulls<ResultData>(size) as Array<T?>
      15 -> return arrayOfNulls<SenderRequest>(size) as Array<T?>
      16 -> return arrayOfNulls<IntValueState>(size) as Array<T?>
      17 -> return arrayOfNulls<ParcelImpl>(size) as Array<T?>
      18 -> return arrayOfNulls<CheckedSavedState>(size) as Array<T?>
      else -> return arrayOfNulls<SavedPositionState>(size) as Array<T?>
    }
  }
}
