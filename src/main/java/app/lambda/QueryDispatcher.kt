/*
 * Maps one untyped argument to a result, with the branch chosen by an integer kind fixed at
 * construction. There are three groups of branches. The first converts packed or boxed geometry
 * and unit values to and from float vectors. The second runs small actions: releasing a resource,
 * assigning node defaults, or building a context effect from scoped locals. The third reads the
 * streams, color_pack or playlists tables, maps each row to an entity or string, and always closes
 * the statement. Each branch casts the argument to the type it expects, so a mismatched or null
 * argument throws.
 */
package app.lambda

import android.content.Context
import database.DbConnection
import effects.ContextEffect
import effects.EffectConfig
import effects.EffectDefaults
import effects.EffectLocals
import effects.IntValue
import entities.ChannelEntity
import entities.ColorEntry
import geometry.FloatBounds
import geometry.FloatExtent
import geometry.FloatPoint
import graphics.Resource
import app.host.ComposeHelpers
import host.LocalScope
import nodes.NodeConfig
import nodes.NodeProperties
import nodes.NodeValues
import platform.ContextLocals
import platform.DisplayLocals
import queries.StatementUtils
import units.FloatBox
import units.MeasureConfig
import units.PackedFloats
import units.PackedInts
import units.PackedSize

/**
 * Each instance keeps one kind and runs the same branch on every call. Kinds outside 0 to 28 reach
 * the else branch.
 */
class QueryDispatcher(@JvmField val kind: Int) : Function1<Any?, Any?> {
    /**
     * The when expression is the whole result. Branches that only perform an action return Unit,
     * and branch 18 or 22 may return null.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        // toInt truncates toward zero, so 2.9 gives 2, -2.9 gives -2, and NaN gives 0.
        0 -> (p as FloatVector1).value.toInt()
        1 -> FloatVector1((p as FloatBox).value)
        2 -> FloatBox((p as FloatVector1).value)
        // The Long carries two float bit patterns. The high 32 bits become a and the low 32 bits
        // become b. For example, 0x3F800000_40000000 unpacks to (1.0, 2.0).
        3 -> { val v = (p as PackedFloats).packed; FloatVector2(Float.fromBits((v shr 32).toInt()), Float.fromBits((v and 0xFFFFFFFFL).toInt())) }
        // This is the inverse of kind 3: a's raw bits are shifted into the high half. b's bits are
        // masked with 0xFFFFFFFF after widening, so a negative b cannot sign-extend over the high
        // half. Without the mask, b = -1.0 would overwrite a.
        4 -> { val q = p as FloatVector2; PackedFloats((q.a.toRawBits().toLong() shl 32) or (q.b.toRawBits().toLong() and 0xFFFFFFFFL)) }
        // Same two-float layout as kind 3, read from a FloatPoint.
        5 -> { val v = (p as FloatPoint).packed; FloatVector2(Float.fromBits((v shr 32).toInt()), Float.fromBits((v and 0xFFFFFFFFL).toInt())) }
        // Same packing as kind 4, producing a FloatPoint. Round-tripping through kinds 5 and 6
        // keeps both floats bit for bit.
        6 -> { val q = p as FloatVector2; FloatPoint((q.a.toRawBits().toLong() shl 32) or (q.b.toRawBits().toLong() and 0xFFFFFFFFL)) }
        // Same two-float layout as kind 3, read from a FloatExtent.
        7 -> { val v = (p as FloatExtent).packed; FloatVector2(Float.fromBits((v shr 32).toInt()), Float.fromBits((v and 0xFFFFFFFFL).toInt())) }
        // Same packing as kind 4, producing a FloatExtent.
        8 -> { val q = p as FloatVector2; FloatExtent((q.a.toRawBits().toLong() shl 32) or (q.b.toRawBits().toLong() and 0xFFFFFFFFL)) }
        // Here the halves are signed 32-bit integers, not float bits. shr keeps the sign of the
        // high half, and toInt on the masked low half restores its sign. For example, (-1L shl 32)
        // or 5 gives (-1.0, 5.0).
        9 -> { val v = (p as PackedInts).packed; FloatVector2((v shr 32).toInt().toFloat(), (v and 0xFFFFFFFFL).toInt().toFloat()) }
        10 -> {
            val q = p as FloatVector2
            // Math.round rounds half up, so 2.5 becomes 3 and -2.5 becomes -2. The two Ints are
            // then packed as integers, the layout kind 9 reads, so kind 9 gets back whole numbers
            // rather than the original fractions.
            val l = Math.round(q.a).toLong() shl 32 or (Math.round(q.b).toLong() and 0xFFFFFFFFL)
            PackedInts(l)
        }
        11 -> {
            // Same integer-half layout as kind 9, read from a PackedSize.
            val v = (p as PackedSize).packed
            FloatVector2((v shr 32).toInt().toFloat(), (v and 0xFFFFFFFFL).toInt().toFloat())

        }
        12 -> {
            val q = p as FloatVector2
            // After rounding, width and height are clamped to at least zero. For example, (-3.2,
            // 4.6) packs as width 0 and height 5. This differs from kind 10, which keeps
            // negatives.
            val w = Math.round(q.a).coerceAtLeast(0)
            val h = Math.round(q.b).coerceAtLeast(0)
            val l = w.toLong() shl 32 or (h.toLong() and 0xFFFFFFFFL)
            PackedSize(l)
        }
        // The four components are copied across in order, with no unit conversion.
        13 -> { val c = p as FloatBounds; FloatVector4(c.a, c.b, c.c, c.d) }
        // Inverse of kind 13, with the same component order.
        14 -> { val r = p as FloatVector4; FloatBounds(r.a, r.b, r.c, r.d) }
        // Returns the float unchanged, whereas kind 0 truncates it to Int.
        15 -> (p as FloatVector1).value
        // Releases the resource as a side effect and returns Unit.
        16 -> { (p as Resource).release(); Unit }
        // Only casts the argument to Long, which throws for any other type or for null, then
        // returns Unit.
        17 -> { (p as Long); Unit }
        18 -> {
            val s = p as LocalScope
            EffectDefaults.flags
            // The context and measure config are cast to non-null types, so if either local is
            // null in this scope the cast throws. The effect config alone may be absent.
            val c = ComposeHelpers.readLocal(s, ContextLocals.localContext) as Context
            val cfg = ComposeHelpers.readLocal(s, DisplayLocals.localMeasureConfig) as MeasureConfig
            // With no effect config the branch returns null; otherwise the effect is built from
            // the context, the measure config and two fields of the config.
            val bundle = ComposeHelpers.readLocal(s, EffectLocals.localConfig) as EffectConfig?
            if (bundle != null) ContextEffect(c, cfg, bundle.value, bundle.spacing) else null

        }
        // Applies the default node value to the given config, then returns Unit.
        19 -> { NodeProperties.assign(p as NodeConfig, NodeValues.defaultValue); Unit }
        // Wraps the Int argument; a non-Int argument throws on the cast.
        20 -> IntValue(p as Int)
        21 -> {
            val db = p as DbConnection
            // Lists every stream with hidden = 1. The query has no ORDER BY, so row order is
            // whatever the database returns.
            db.prepare("SELECT * FROM streams WHERE hidden = 1").let { c ->
                try {
                    // Column indices are looked up by name once, before the first step, so the row
                    // loop depends on column names rather than column positions.
                    val iUrl = StatementUtils.columnIndex(c, "url")
                    val iGroup = StatementUtils.columnIndex(c, "group")
                    val iTitle = StatementUtils.columnIndex(c, "title")
                    val iCover = StatementUtils.columnIndex(c, "cover")
                    val iPlaylist = StatementUtils.columnIndex(c, "playlist_url")
                    val iLicType = StatementUtils.columnIndex(c, "license_type")
                    val iLicKey = StatementUtils.columnIndex(c, "license_key")
                    val iId = StatementUtils.columnIndex(c, "id")
                    val iFav = StatementUtils.columnIndex(c, "favourite")
                    val iHidden = StatementUtils.columnIndex(c, "hidden")
                    val iSeen = StatementUtils.columnIndex(c, "seen")
                    val iRelated = StatementUtils.columnIndex(c, "relation_id")
                    val l = ArrayList<ChannelEntity>()
                    // step moves to the next row and returns false when none are left, so a table
                    // with no matching rows yields an empty list.
                    while (c.step()) {
                        // cover, license_type, license_key and relation_id are checked with isNull
                        // and may be null; the other text columns are read directly. id is
                        // narrowed from Long to Int, favourite and hidden are true for any nonzero
                        // value, and seen stays a Long.
                        val i = ChannelEntity(
                            c.getText(iUrl),
                            c.getText(iGroup),
                            c.getText(iTitle),
                            if (c.isNull(iCover)) null else c.getText(iCover),
                            c.getText(iPlaylist),
                            if (c.isNull(iLicType)) null else c.getText(iLicType),
                            if (c.isNull(iLicKey)) null else c.getText(iLicKey),
                            c.getLong(iId).toInt(),
                            c.getLong(iFav).toInt() != 0,
                            c.getLong(iHidden).toInt() != 0,
                            c.getLong(iSeen),
                            if (c.isNull(iRelated)) null else c.getText(iRelated)
                        )
                        l.add(i)
                    }
                    l
                } finally {
                    // finally closes the statement even when a lookup or row read throws, so the
                    // statement is closed on every exit path.
                    c.close()
                }
            }

        }
        22 -> {
            val a = p as DbConnection
            // Selects at most one stream: among rows whose seen is not zero, the one with the
            // largest seen value.
            a.prepare("SELECT * FROM streams WHERE seen != 0 ORDER BY seen DESC LIMIT 1").let { c ->
                try {
                    val iUrl = StatementUtils.columnIndex(c, "url");
                    val iGroup = StatementUtils.columnIndex(c, "group");
                    val iTitle = StatementUtils.columnIndex(c, "title");
                    val iCover = StatementUtils.columnIndex(c, "cover");
                    val iPlaylist = StatementUtils.columnIndex(c, "playlist_url");
                    val iLicType = StatementUtils.columnIndex(c, "license_type");
                    val iLicKey = StatementUtils.columnIndex(c, "license_key");
                    val iId = StatementUtils.columnIndex(c, "id");
                    val iFav = StatementUtils.columnIndex(c, "favourite");
                    val iHidden = StatementUtils.columnIndex(c, "hidden");
                    val iSeen = StatementUtils.columnIndex(c, "seen");
                    val iRelated = StatementUtils.columnIndex(c, "relation_id");
                    var found: ChannelEntity? = null
                    // One step is enough because of LIMIT 1. When no row matches, found stays null
                    // and the branch returns null.
                    if (c.step()) {
                        // Row mapping is identical to kind 21, so nullable and boolean columns
                        // follow the same rules.
                        found = ChannelEntity(
                            c.getText(iUrl), c.getText(iGroup), c.getText(iTitle),
                            if (c.isNull(iCover)) null else c.getText(iCover),
                            c.getText(iPlaylist),
                            if (c.isNull(iLicType)) null else c.getText(iLicType),
                            if (c.isNull(iLicKey)) null else c.getText(iLicKey),
                            c.getLong(iId).toInt(), c.getLong(iFav).toInt() != 0,
                            c.getLong(iHidden).toInt() != 0,
                            c.getLong(iSeen),
                            if (c.isNull(iRelated)) null else c.getText(iRelated)
                        )
                    }
                    found
                } finally {
                    c.close()
                }
            }

        }
        23 -> {
            val a = p as DbConnection
            // Lists every stream with favourite = 1, unordered, using the same row mapping as kind
            // 21.
            a.prepare("SELECT * FROM streams WHERE favourite = 1").let { c ->
                try {
                    val iUrl = StatementUtils.columnIndex(c, "url");
                    val iGroup = StatementUtils.columnIndex(c, "group");
                    val iTitle = StatementUtils.columnIndex(c, "title");
                    val iCover = StatementUtils.columnIndex(c, "cover");
                    val iPlaylist = StatementUtils.columnIndex(c, "playlist_url");
                    val iLicType = StatementUtils.columnIndex(c, "license_type");
                    val iLicKey = StatementUtils.columnIndex(c, "license_key");
                    val iId = StatementUtils.columnIndex(c, "id");
                    val iFav = StatementUtils.columnIndex(c, "favourite");
                    val iHidden = StatementUtils.columnIndex(c, "hidden");
                    val iSeen = StatementUtils.columnIndex(c, "seen");
                    val iRelated = StatementUtils.columnIndex(c, "relation_id");
                    val l = ArrayList<ChannelEntity>()
                    while (c.step()) {
                        val i = ChannelEntity(
                            c.getText(iUrl),
                            c.getText(iGroup),
                            c.getText(iTitle),
                            if (c.isNull(iCover)) null else c.getText(iCover),
                            c.getText(iPlaylist),
                            if (c.isNull(iLicType)) null else c.getText(iLicType),
                            if (c.isNull(iLicKey)) null else c.getText(iLicKey),
                            c.getLong(iId).toInt(),
                            c.getLong(iFav).toInt() != 0,
                            c.getLong(iHidden).toInt() != 0,
                            c.getLong(iSeen),
                            if (c.isNull(iRelated)) null else c.getText(iRelated)
                        )
                        l.add(i)
                    }
                    l
                } finally {
                    c.close()
                }
            }

        }
        24 -> {
            val a = p as DbConnection
            // Same query and row mapping as kind 21, so kinds 21 and 24 return equal lists for the
            // same table contents.
            a.prepare("SELECT * FROM streams WHERE hidden = 1").let { c ->
                try {
                    val iUrl = StatementUtils.columnIndex(c, "url")
                    val iGroup = StatementUtils.columnIndex(c, "group")
                    val iTitle = StatementUtils.columnIndex(c, "title")
                    val iCover = StatementUtils.columnIndex(c, "cover")
                    val iPlaylist = StatementUtils.columnIndex(c, "playlist_url")
                    val iLicType = StatementUtils.columnIndex(c, "license_type")
                    val iLicKey = StatementUtils.columnIndex(c, "license_key")
                    val iId = StatementUtils.columnIndex(c, "id")
                    val iFav = StatementUtils.columnIndex(c, "favourite")
                    val iHidden = StatementUtils.columnIndex(c, "hidden")
                    val iSeen = StatementUtils.columnIndex(c, "seen")
                    val iRelated = StatementUtils.columnIndex(c, "relation_id")
                    val l = ArrayList<ChannelEntity>()
                    while (c.step()) {
                        l.add(ChannelEntity(
                            c.getText(iUrl),
                            c.getText(iGroup),
                            c.getText(iTitle),
                            if (c.isNull(iCover)) null else c.getText(iCover),
                            c.getText(iPlaylist),
                            if (c.isNull(iLicType)) null else c.getText(iLicType),
                            if (c.isNull(iLicKey)) null else c.getText(iLicKey),
                            c.getLong(iId).toInt(),
                            c.getLong(iFav).toInt() != 0,
                            c.getLong(iHidden).toInt() != 0,
                            c.getLong(iSeen),
                            if (c.isNull(iRelated)) null else c.getText(iRelated)
                        ))
                    }
                    l
                } finally {
                    c.close()
                }
            }

        }
        25 -> {
            val a = p as DbConnection
            // Same query and single-row result as kind 22, including the null result when no row
            // has a nonzero seen.
            a.prepare("SELECT * FROM streams WHERE seen != 0 ORDER BY seen DESC LIMIT 1").let { c ->
                try {
                    val iUrl = StatementUtils.columnIndex(c, "url")
                    val iGroup = StatementUtils.columnIndex(c, "group")
                    val iTitle = StatementUtils.columnIndex(c, "title")
                    val iCover = StatementUtils.columnIndex(c, "cover")
                    val iPlaylist = StatementUtils.columnIndex(c, "playlist_url")
                    val iLicType = StatementUtils.columnIndex(c, "license_type")
                    val iLicKey = StatementUtils.columnIndex(c, "license_key")
                    val iId = StatementUtils.columnIndex(c, "id")
                    val iFav = StatementUtils.columnIndex(c, "favourite")
                    val iHidden = StatementUtils.columnIndex(c, "hidden")
                    val iSeen = StatementUtils.columnIndex(c, "seen")
                    val iRelated = StatementUtils.columnIndex(c, "relation_id")
                    var found: ChannelEntity? = null
                    if (c.step()) {
                        found = ChannelEntity(
                            c.getText(iUrl), c.getText(iGroup), c.getText(iTitle),
                            if (c.isNull(iCover)) null else c.getText(iCover),
                            c.getText(iPlaylist),
                            if (c.isNull(iLicType)) null else c.getText(iLicType),
                            if (c.isNull(iLicKey)) null else c.getText(iLicKey),
                            c.getLong(iId).toInt(), c.getLong(iFav).toInt() != 0,
                            c.getLong(iHidden).toInt() != 0,
                            c.getLong(iSeen),
                            if (c.isNull(iRelated)) null else c.getText(iRelated)
                        )
                    }
                    found
                } finally {
                    c.close()
                }
            }

        }
        26 -> {
            val a = p as DbConnection
            // Same query and mapping as kind 23, returning the favourite streams.
            a.prepare("SELECT * FROM streams WHERE favourite = 1").let { c ->
                try {
                    val iUrl = StatementUtils.columnIndex(c, "url")
                    val iGroup = StatementUtils.columnIndex(c, "group")
                    val iTitle = StatementUtils.columnIndex(c, "title")
                    val iCover = StatementUtils.columnIndex(c, "cover")
                    val iPlaylist = StatementUtils.columnIndex(c, "playlist_url")
                    val iLicType = StatementUtils.columnIndex(c, "license_type")
                    val iLicKey = StatementUtils.columnIndex(c, "license_key")
                    val iId = StatementUtils.columnIndex(c, "id")
                    val iFav = StatementUtils.columnIndex(c, "favourite")
                    val iHidden = StatementUtils.columnIndex(c, "hidden")
                    val iSeen = StatementUtils.columnIndex(c, "seen")
                    val iRelated = StatementUtils.columnIndex(c, "relation_id")
                    val l = ArrayList<ChannelEntity>()
                    while (c.step()) {
                        l.add(ChannelEntity(
                            c.getText(iUrl),
                            c.getText(iGroup),
                            c.getText(iTitle),
                            if (c.isNull(iCover)) null else c.getText(iCover),
                            c.getText(iPlaylist),
                            if (c.isNull(iLicType)) null else c.getText(iLicType),
                            if (c.isNull(iLicKey)) null else c.getText(iLicKey),
                            c.getLong(iId).toInt(),
                            c.getLong(iFav).toInt() != 0,
                            c.getLong(iHidden).toInt() != 0,
                            c.getLong(iSeen),
                            if (c.isNull(iRelated)) null else c.getText(iRelated)
                        ))
                    }
                    l
                } finally {
                    c.close()
                }
            }

        }
        27 -> {
            val a = p as DbConnection
            // Reads every color_pack row with no ordering, looking up the three columns by name.
            a.prepare("SELECT * FROM color_pack").let { c ->
                try {
                    val iArgb = StatementUtils.columnIndex(c, "argb")
                    val iDark = StatementUtils.columnIndex(c, "dark")
                    val iName = StatementUtils.columnIndex(c, "name")
                    val l = ArrayList<ColorEntry>()
                    while (c.step()) {
                        // argb is narrowed to Int, keeping the low 32 bits of the stored Long.
                        // dark is true for any nonzero value.
                        val r = c.getLong(iArgb).toInt()
                        val d = c.getLong(iDark).toInt() != 0
                        val nm = c.getText(iName)
                        // ColorEntry takes the name before the dark flag, which is a different
                        // order from the column lookups above.
                        l.add(ColorEntry(r, nm, d))
                    }
                    l
                } finally {
                    c.close()
                }
            }

        }
        28 -> {
            val a = p as DbConnection
            // Selects only url, so each value is read by position 0 rather than by name. Results
            // follow playlist title order, and an empty table gives an empty list.
            a.prepare("SELECT url FROM playlists ORDER BY title").let { c ->
                try {
                    val l = ArrayList<String>()
                    while (c.step()) {
                        l.add(c.getText(0))
                    }
                    l
                } finally {
                    c.close()
                }
            }

        }
        else -> {
            // Any kind not matched above, including negatives and values over 28, runs the same
            // playlist URL query as kind 28.
            val a = p as DbConnection
            a.prepare("SELECT url FROM playlists ORDER BY title").let { c ->
                try {
                    val l = ArrayList<String>()
                    while (c.step()) {
                        l.add(c.getText(0))
                    }
                    l
                } finally {
                    c.close()
                }
            }

        }
    }
}
