/*
 * Rebuilds objects from a Parcel, choosing what to read by the integer type fixed when the creator
 * is constructed. createFromParcel reads values in one fixed order per type, either through a
 * class's own Parcel constructor, through another CREATOR, or field by field. newArray returns an
 * array whose element class matches the same type number. Type 0 unwraps a framework
 * MediaDescription and moves a media URI carried in its extras back into its own field. Reads must
 * follow the exact order in which the matching writer wrote the values, since a Parcel carries no
 * field names.
 */
package app.compose

import android.media.MediaDescription
import android.media.session.MediaSession
import android.net.Uri
import android.os.BadParcelableException
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import app.state.Artwork
import app.state.Category
import app.state.Header
import app.state.Rating
import app.state.Section
import app.ui.components.AdminPanel
import app.ui.components.DownloadsRoute
import app.ui.components.FavouritesRoute
import app.ui.components.HistoryRoute
import app.ui.components.HomeRoute
import app.ui.components.LibraryRoute
import app.ui.components.PlaylistsRoute
import app.ui.components.ProfileRoute
import app.ui.components.SearchRoute
import app.ui.components.SettingsRoute
import app.ui.components.SupportTicketsRoute
import app.ui.components.VipChatRoute
import app.ui.components.VipRoute
import app.util.DebugLog

import com.m3u.data.repository.playlist.AdminDevice
import com.m3u.data.repository.playlist.AdminUser
import com.m3u.data.repository.playlist.SupportTicket
import com.m3u.data.repository.playlist.TicketReply
import com.m3u.data.repository.playlist.UserLogin
import com.m3u.data.repository.playlist.UserPlaylist

import java.util.Objects

/**
 * One instance serves one type number; types 0 to 28 each have their own branch, and every other
 * value, negative ones included, falls to the UserLogin branch in both methods.
 */
class ParcelCreator(private val type: Int) : Parcelable.Creator<Any> {
    override fun createFromParcel(parcel: Parcel): Any {
        return when (type) {
            0 -> {
                // The framework creator reads the whole description first, and each field below is
                // then copied out of it.
                val description = MediaDescription.CREATOR.createFromParcel(parcel)
                val mediaId = description.mediaId
                val title = description.title
                val subtitle = description.subtitle
                val descriptionText = description.description
                val iconBitmap = description.iconBitmap
                val iconUri = description.iconUri
                var extras: Bundle? = description.extras
                var bundle: Bundle? = null
                if (extras != null) {
                    MediaSessionHelper.prepareBundle(extras)
                    try {
                        // Reading isEmpty forces the bundle to unparcel now, so a
                        // BadParcelableException from a class that cannot be loaded surfaces here
                        // and the extras are dropped, rather than failing later when a key is
                        // read.
                        extras.isEmpty
                    } catch (e: BadParcelableException) {
                        DebugLog.d("MediaSessionCompat", "Could not unparcel the data.")
                        extras = null
                    }
                }
                if (extras != null) {
                    // Copying lets the removals below leave the description's own extras
                    // untouched, since that description is kept on the item.
                    extras = Bundle(extras)
                }
                // The media URI may travel inside the extras; take it out together with the marker key.
                val mediaUri: Uri?
                if (extras != null) {
                    mediaUri = extras.getParcelable<Uri>("android.support.v4.media.description.MEDIA_URI")
                    if (mediaUri != null) {
                        // When the bundle holds exactly the URI and the null-bundle marker, it
                        // existed only to carry the URI, so bundle stays null; e.g. {MEDIA_URI,
                        // NULL_BUNDLE_FLAG} gives a null bundle, while {MEDIA_URI, "x"} loses both
                        // marker keys and keeps {"x"}.
                        if (!extras.containsKey("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            || extras.size() != 2
                        ) {
                            extras.remove("android.support.v4.media.description.MEDIA_URI")
                            extras.remove("android.support.v4.media.description.NULL_BUNDLE_FLAG")
                            bundle = extras
                        }
                    } else {
                        // Without an embedded URI the copied extras pass through unchanged.
                        bundle = extras
                    }
                } else {
                    mediaUri = null
                    bundle = extras
                }
                // A URI from the extras wins; otherwise the description's own mediaUri is used,
                // which may also be null.
                val uri = mediaUri ?: description.mediaUri
                val item = MediaDescriptionItem(
                    mediaId, title, subtitle, descriptionText, iconBitmap, iconUri, bundle, uri)
                // The source description is kept on the item alongside the copied fields.
                item.descriptionObj = description
                item
            }
            1 -> {
                MediaItemState(parcel)
            }
            2 -> {
                PlaybackState(parcel)
            }
            3 -> {
                // A null class loader makes readParcelable use the default loader; requireNonNull
                // turns a token written as null into a NullPointerException instead of a holder
                // with no token.
                val token = parcel.readParcelable<MediaSession.Token>(null)
                SessionTokenHolder(Objects.requireNonNull(token), null)
            }
            4 -> {
                BrowserState(parcel)
            }
            5 -> {
                BrowserHistory(parcel)
            }
            6 -> {
                // The int is read before the float, so the writer must put them in that order.
                ProgressState(parcel.readInt(), parcel.readFloat())
            }
            7 -> {
                Rating(parcel)
            }
            8 -> {
                Artwork(parcel)
            }
            9 -> {
                Category().also {
                    // The name is read first, then the position.
                    it.name = parcel.readString()
                    it.position = parcel.readInt()
                }
            }
            10 -> {
                Section().also {
                    it.header = null
                    it.items = ArrayList()
                    it.tags = ArrayList()
                    // Two string lists, a typed array, a count and a string follow, then a string
                    // list and two typed lists; each create call reads a length and then that many
                    // elements, and a length of -1 yields null.
                    it.names = parcel.createStringArrayList()
                    it.genres = parcel.createStringArrayList()
                    it.artworks = parcel.createTypedArray(Rating.CREATOR)
                    it.count = parcel.readInt()
                    it.header = parcel.readString()
                    it.items = parcel.createStringArrayList()
                    it.tags = parcel.createTypedArrayList(Artwork.CREATOR)
                    it.albums = parcel.createTypedArrayList(Category.CREATOR)
                }
            }
            11 -> {
                Header(parcel)
            }
            12 -> {
                // The int is read and discarded only to move the parcel position past it; the
                // route is returned as it is, not built from the data.
                parcel.readInt()
                AdminPanel
            }
            13 -> {
                parcel.readInt()
                HomeRoute
            }
            14 -> {
                parcel.readInt()
                SearchRoute
            }
            15 -> {
                parcel.readInt()
                SettingsRoute
            }
            16 -> {
                parcel.readInt()
                FavouritesRoute
            }
            17 -> {
                parcel.readInt()
                HistoryRoute
            }
            18 -> {
                parcel.readInt()
                DownloadsRoute
            }
            19 -> {
                parcel.readInt()
                LibraryRoute
            }
            20 -> {
                parcel.readInt()
                PlaylistsRoute
            }
            21 -> {
                parcel.readInt()
                ProfileRoute
            }
            22 -> {
                parcel.readInt()
                SupportTicketsRoute
            }
            23 -> {
                parcel.readInt()
                VipRoute
            }
            24 -> {
                // The AdminUser is loaded through VipChatRoute's class loader and reaches the
                // route as written, so a null written for it arrives as null.
                VipChatRoute(parcel.readParcelable<AdminUser>(VipChatRoute::class.java.classLoader))
            }
            25 -> {
                AdminDevice(parcel.readString(), parcel.readString(), parcel.readString())
            }
            26 -> {
                // Nullable ints use a flag int: 0 means null, and any other flag is followed by
                // the value; e.g. 1 then 42 gives id 42, while a single 0 gives null and reads
                // nothing more.
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                // Arguments are evaluated left to right, which fixes the read order; the seventh
                // is a nullable boolean (a flag, then non-zero means true), plain booleans are
                // ints where non-zero is true, and each list is a count followed by that many
                // elements read through the element's CREATOR, so a count of 0 gives an empty
                // list.
                AdminUser(
                    id,
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt() != 0,
                    parcel.readInt(), parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readString(), parcel.readString(),
                    (0 until parcel.readInt()).map { AdminDevice.CREATOR.createFromParcel(parcel) },
                    (0 until parcel.readInt()).map { UserPlaylist.CREATOR.createFromParcel(parcel) },
                    parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0, parcel.readString())
            }
            27 -> {
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                // The same nullable-id pattern comes first, then a non-null int, seven strings and
                // a counted list of replies.
                SupportTicket(
                    id, parcel.readInt(),
                    parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readString(), parcel.readString(), parcel.readString(),
                    (0 until parcel.readInt()).map { TicketReply.CREATOR.createFromParcel(parcel) })
            }
            28 -> {
                // The first argument uses the nullable-int pattern; the remaining fields are read
                // in argument order.
                TicketReply(
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(), parcel.readInt(),
                    parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0,
                    parcel.readString(), parcel.readString(), parcel.readString())
            }
            else -> {
                // Any type number not matched above, e.g. 29 or -1, is read as a UserLogin.
                val id = if (parcel.readInt() == 0) null else parcel.readInt()
                UserLogin(
                    id, parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(),
                    parcel.readInt() != 0, parcel.readInt() != 0,
                    parcel.readString(),
                    (0 until parcel.readInt()).map { UserPlaylist.CREATOR.createFromParcel(parcel) })
            }
        }
    }

    /**
     * The cast is unchecked because each branch builds an array of a concrete element class; that
     * class is kept at runtime, e.g. type 13 gives a HomeRoute array, matching what
     * createFromParcel returns for the same type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun newArray(size: Int): Array<Any?> {
        return when (type) {
            0 -> {
                arrayOfNulls<MediaDescriptionItem>(size)
            }
            1 -> {
                arrayOfNulls<MediaItemState>(size)
            }
            2 -> {
                arrayOfNulls<PlaybackState>(size)
            }
            3 -> {
                arrayOfNulls<SessionTokenHolder>(size)
            }
            4 -> {
                arrayOfNulls<BrowserState>(size)
            }
            5 -> {
                arrayOfNulls<BrowserHistory>(size)
            }
            6 -> {
                arrayOfNulls<ProgressState>(size)
            }
            7 -> {
                arrayOfNulls<Rating>(size)
            }
            8 -> {
                arrayOfNulls<Artwork>(size)
            }
            9 -> {
                arrayOfNulls<Category>(size)
            }
            10 -> {
                arrayOfNulls<Section>(size)
            }
            11 -> {
                arrayOfNulls<Header>(size)
            }
            12 -> {
                arrayOfNulls<AdminPanel>(size)
            }
            13 -> {
                arrayOfNulls<HomeRoute>(size)
            }
            14 -> {
                arrayOfNulls<SearchRoute>(size)
            }
            15 -> {
                arrayOfNulls<SettingsRoute>(size)
            }
            16 -> {
                arrayOfNulls<FavouritesRoute>(size)
            }
            17 -> {
                arrayOfNulls<HistoryRoute>(size)
            }
            18 -> {
                arrayOfNulls<DownloadsRoute>(size)
            }
            19 -> {
                arrayOfNulls<LibraryRoute>(size)
            }
            20 -> {
                arrayOfNulls<PlaylistsRoute>(size)
            }
            21 -> {
                arrayOfNulls<ProfileRoute>(size)
            }
            22 -> {
                arrayOfNulls<SupportTicketsRoute>(size)
            }
            23 -> {
                arrayOfNulls<VipRoute>(size)
            }
            24 -> {
                arrayOfNulls<VipChatRoute>(size)
            }
            25 -> {
                arrayOfNulls<AdminDevice>(size)
            }
            26 -> {
                arrayOfNulls<AdminUser>(size)
            }
            27 -> {
                arrayOfNulls<SupportTicket>(size)
            }
            28 -> {
                arrayOfNulls<TicketReply>(size)
            }
            else -> {
                arrayOfNulls<UserLogin>(size)
            }
        } as Array<Any?>
    }
}
