/*
 * Dispatches on a kind code fixed at construction, so one class serves five interfaces: accept
 * runs onStarted, onStopped, onReleased, a resource release or an ExecutorService shutdown on its
 * argument; apply converts values (quoting strings, copying into immutable maps and lists,
 * building Bundles, reading Pair fields); resolve throws or returns a failure; map evaluates a
 * numeric curve; parse turns serialized key data into key objects. Each method switches on kind on
 * its own, and a kind not named in a method's switch takes that method's default branch. kind is
 * the only field and is final, so instances hold no changing state. collectValues does not read
 * kind.
 */
package app.core;

import android.os.Bundle;

import app.aead.AesEaxParameters;
import app.aead.AesGcmParameters;
import app.aead.AesGcmSivParameters;
import app.aead.ChaCha20Poly1305KeyFactory;
import app.aead.Variant;
import app.aead.XChaCha20Poly1305KeyFactory;
import app.base.CharFilter;
import app.base.ObjectMapper;
import app.bytes.Bytes;
import app.checks.Checks;
import app.collect.Entry;
import app.collect.EntryList;
import app.collect.ImmutableMapBase;
import app.collect.ImmutableUtils;
import app.collect.ItemArray;
import app.collect.ItemIterator;
import app.collect.MapBuilder;
import app.collect.MapLike;
import app.collect.RegularMap;
import app.collect.Storage;
import app.collect.Streams;
import app.collections.CollectionsUtil;
import app.color.DoubleMapper;
import app.color.TransferMath;
import app.concurrent.Config;
import app.crypto.KeyData;
import app.crypto.KeyParser;
import app.database.WorkSpecRecord;
import app.function.ObjectConsumer;
import app.keys.Key;
import app.media.Holder;
import app.media.Item;
import app.model.Named;
import app.net.NetworkResult;
import app.proto.AesEaxKey;
import app.proto.AesGcmKey;
import app.proto.AesGcmSivKey;
import app.proto.ChaCha20Poly1305Key;
import app.proto.OutputPrefix;
import app.proto.XChaCha20Poly1305Key;
import app.session.ItemList;
import app.session.Releasable;
import app.session.Source;
import app.sql.SqliteQuery;
import app.text.SafeChars;
import app.tuple.Pair;
import app.ui.CompositeHolder;
import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.google.crypto.tink.shaded.protobuf.ExtensionRegistryLite;
import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ExecutorService;

/**
 * Each implemented interface is served by one switch on kind; for example kind 16 makes apply
 * return a Pair's first element, while accept on that same instance would shut down an
 * ExecutorService through its default branch.
 */
public final class ListConverter implements ObjectConsumer, Resolver, ObjectMapper, KeyParser, DoubleMapper {
    /**
     * Selector read by every switch in this class; being final, an instance's behavior never
     * changes after construction.
     */
    public final int kind;

    public ListConverter(int i) {
        this.kind = i;
    }

    /**
     * Fixes kind at 7 without reading holder; 7 is named in no switch, so every method of such an
     * instance runs its default branch, and parse, for example, expects an XChaCha20Poly1305 key.
     */
    public ListConverter(Holder holder) {
        this.kind = 7;
    }

    /**
     * Returns each WorkSpecRecord's work spec id in list order, whatever the kind; a null list
     * yields null rather than an empty list, and an element that is not a WorkSpecRecord fails the
     * cast with ClassCastException.
     */
    public ArrayList collectValues(List list) {
        if (list == null) {
            return null;
        }
        // Initial capacity comes from CollectionsUtil.computeCapacity with 10 and the list; the
        // ArrayList still grows if that turns out too small.
        ArrayList arrayList = new ArrayList(CollectionsUtil.computeCapacity(10, list));
        Iterator it = list.iterator();
        while (it.hasNext()) {
            arrayList.add(((WorkSpecRecord) it.next()).getWorkSpecId());
        }
        return arrayList;
    }

    @Override
    public final void accept(Object obj) {
        // The default label sits between cases but only catches kinds other than 0, 2, 4 and 14;
        // for those the argument must be an ExecutorService, which is shut down.
        switch (this.kind) {
            case 0:
                ((Callback) obj).onStarted();
                return;
            default:
                ((ExecutorService) obj).shutdown();
                return;
            case 2:
                ((Callback) obj).onStopped();
                return;
            case 4:
                ((Callback) obj).onReleased();
                return;
            case 14:
                ((Releasable) obj).resource.release();
                return;
        }
    }

    @Override
    public final Object apply(Object obj) {
        ItemList itemList;
        Bundle bundle;
        // As in accept, the default label sits mid-switch; kinds 15, 16 and 17 after it are still
        // matched by value, and only kinds not listed reach the Bundle branch.
        switch (this.kind) {
            case 9:
                // Copies the result's pairs into an immutable collection through
                // ImmutableUtils.copyOf.
                return ImmutableUtils.copyOf(((NetworkResult) obj).pairs);
            case 10:
                String str = (String) obj;
                // Returns the string unchanged when it is non-empty and every char passes
                // SafeChars.SAFE; otherwise wraps it in double quotes and backslash-escapes each
                // carriage return, backslash and double quote, so a quoted a"b comes out as
                // "a\"b".
                CharFilter safeChars = SafeChars.SAFE;
                int length = str.length();
                // Null check only: getClass throws NullPointerException if SAFE were null, before
                // the scan starts.
                safeChars.getClass();
                // Stays 1 only if the loop reaches the end of the string; the first char that
                // fails the filter sets it to 0 and stops the scan.
                int allMatch = 1;
                int index = 0;
                while (true) {
                    if (index >= length) {
                        break;
                    }
                    if (!safeChars.matches(str.charAt(index))) {
                        allMatch = 0;
                        break;
                    }
                    index++;
                }
                // An empty string passes the scan without testing any char, so the isEmpty test is
                // what forces empty input to be quoted.
                if (allMatch != 0 && !str.isEmpty()) {
                    return str;
                }
                // Sixteen spare slots leave room for the two quotes and some escapes; longer
                // output simply grows the builder.
                StringBuilder sb = new StringBuilder(str.length() + 16);
                sb.append('\"');
                for (int pos = 0; pos < str.length(); pos++) {
                    char charAt = str.charAt(pos);
                    // Only these three chars get a backslash; newline and other control chars are
                    // copied as they are.
                    if (charAt == '\r' || charAt == '\\' || charAt == '\"') {
                        sb.append('\\');
                    }
                    sb.append(charAt);
                }
                sb.append('\"');
                return sb.toString();
            case 11: {
                // Builds an ImmutableMapBase of element counts from the collection; an input that
                // already is an ImmutableMapBase is returned as it is, without copying.
                Iterable iterable = (Collection) obj;
                // class-initialization read
                int flags = ImmutableMapBase.FLAGS;
                ImmutableMapBase result;
                if (iterable instanceof ImmutableMapBase) {
                    result = (ImmutableMapBase) iterable;
                } else {
                    boolean isMapLike = iterable instanceof MapLike;
                    // A MapLike input sizes the storage from its element set; any other collection
                    // starts with room for 11 entries.
                    int expectedSize = isMapLike ? ((EntryList) ((RegularMap) (MapLike) iterable).elementSet()).size() : 11;
                    MapBuilder builder = new MapBuilder();
                    // built stays false while entries are added and is set true only when a
                    // non-empty RegularMap is created from the contents.
                    builder.built = false;
                    Storage storage = new Storage();
                    storage.init(expectedSize);
                    builder.contents = storage;
                    if (isMapLike) {
                        MapLike source = (MapLike) iterable;
                        Storage counts;
                        // For a RegularMap the keys and values arrays of its storage are read
                        // directly, so each element is added once with its existing count instead
                        // of once per occurrence.
                        if (source instanceof RegularMap) {
                            counts = ((RegularMap) source).contents;
                        } else {
                            counts = null;
                        }
                        if (counts != null) {
                            // Grows the storage once, to the larger of its current size and the
                            // source size, before the copy loop.
                            storage.ensureCapacity(Math.max(storage.size, counts.size));
                            // position walks from 0 to size minus 1 and is set to -1 to end the
                            // loop; with size 3 it visits 0, 1, 2 and then becomes -1, and an
                            // empty source starts at -1 so nothing is read.
                            int position = 0;
                            if (counts.size == 0) {
                                position = -1;
                            }
                            while (position >= 0) {
                                // Each array read is preceded by a bounds check against
                                // counts.size, so slots beyond the live size are never read.
                                Checks.checkIndex(position, counts.size);
                                Object element = counts.keys[position];
                                Checks.checkIndex(position, counts.size);
                                builder.addCount(counts.values[position], element);
                                position++;
                                if (position < counts.size) {
                                    continue;
                                }
                                position = -1;
                            }
                        } else {
                            // Other MapLike sources are read through their entry set, adding each
                            // element with its getCount value.
                            ImmutableMapBase map = (ImmutableMapBase) source;
                            Set entries = map.entrySet();
                            Storage contents = builder.contents;
                            contents.ensureCapacity(Math.max(contents.size, entries.size()));
                            for (Entry entry : (Iterable<Entry>) map.entrySet()) {
                                Object element = entry.element;
                                builder.addCount(entry.getCount(), element);
                            }
                        }
                    } else {
                        // Adds each element through builder.add, one call per occurrence, so a
                        // duplicate reaches the builder as repeated calls.
                        for (Object item : iterable) {
                            builder.add(item);
                        }
                    }
                    Objects.requireNonNull(builder.contents);
                    // An empty result reuses the shared RegularMap.EMPTY instance instead of
                    // allocating a new map.
                    if (builder.contents.size == 0) {
                        result = RegularMap.EMPTY;
                    } else {
                        builder.built = true;
                        result = new RegularMap(builder.contents);
                    }
                }
                return result;
            }
            case 12:
                Named named = (Named) obj;
                // The first getClass is the null check; the second reads the runtime class, so a
                // subclass reports its own simple name.
                named.getClass();
                return named.getClass().getSimpleName();
            case 13:
                itemList = ((Source) obj).getItemList();
                // Maps each item of the source's list through a kind-15 converter, which returns
                // Item.id, and copies the ids into an immutable list in item order.
                return ImmutableUtils.copyOfList(Streams.mapAll(new ListConverter(15), itemList.items));
            default:
                itemList = (ItemList) obj;
                // Null check on the list before the Bundle is built.
                itemList.getClass();
                bundle = new Bundle();
                ItemArray items = itemList.items;
                int size = items.size;
                // Sized to the item count so the loop fills it without regrowth; each item
                // contributes its own toBundle result.
                ArrayList arrayList = new ArrayList(size);
                ItemIterator it = items.listIterator(0);
                while (it.hasNext()) {
                    arrayList.add(((Item) it.next()).toBundle());
                }
                // The converted items are stored under ItemList.KEY_ITEMS as a parcelable array
                // list.
                bundle.putParcelableArrayList(ItemList.KEY_ITEMS, arrayList);
                return bundle;
            case 15:
                return ((Item) obj).id;
            case 16:
                // Kinds 16 and 17 return the pair's first and second fields respectively.
                return ((Pair) obj).first;
            case 17:
                return ((Pair) obj).second;
        }
    }

    @Override
    public final Object resolve(ParseContext parseContext, ParseState parseState, int i) {
        // Kinds 1, 3 and 5 null-check the context and then always throw ClassCastException; no
        // kind here returns a successful value.
        switch (this.kind) {
            case 1:
            case 5:
                parseContext.getClass();
                throw new ClassCastException();
            case 3:
                parseContext.getClass();
                throw new ClassCastException();
            default:
                // prepare runs with the state before the delegate is checked; a null delegate then
                // throws NullPointerException instead of returning the failure.
                parseContext.prepare(parseState);
                // requires a delegate
                parseContext.delegate.getClass();
                // Every other kind returns a failure wrapping an ErrorPacket built with -6.
                return Config.failure(new ErrorPacket(-6));
        }
    }

    @Override
    public final double map(double d) {
        switch (this.kind) {
            // Odd function: the curve runs on the magnitude and copySign restores the sign. Below
            // the threshold the value is divided by 0.0774, above it it is raised to 1/2.4,
            // shifted and scaled; this is the exact algebraic inverse of kind 26, and the
            // thresholds line up since 0.04045 times 0.0774 is about 0.0031308.
            case 25: {
                double abs = d < 0.0d ? -d : d;
                return Math.copySign(abs >= 0.0031308049535603718d
                        ? (Math.pow(abs, 0.4166666666666667d) - 0.05213270142180095d) / 0.9478672985781991d
                        : abs / 0.07739938080495357d, d);
            }
            // Linear below 0.04045, power of 2.4 above; e.g. 0.5 gives (0.9479*0.5+0.0521)^2.4,
            // about 0.214, -0.5 gives about -0.214, and 0.02 gives 0.02*0.0774, about 0.00155,
            // which kind 25 maps back to 0.02.
            case 26: {
                double abs = d < 0.0d ? -d : d;
                return Math.copySign(abs >= 0.04045d ? Math.pow(0.9478672985781991d * abs + 0.05213270142180095d, 2.4d)
                        : 0.07739938080495357d * abs, d);
            }
            // Kind 27 evaluates evalB and kind 28 evalA, both with coeffA; every other kind uses
            // evalD with coeffB.
            case 27: {
                // class-initialization read
                float[] primaries = TransferMath.primaries;
                return TransferMath.evalB(TransferMath.coeffA, d);
            }
            case 28: {
                // class-initialization read
                float[] primaries = TransferMath.primaries;
                return TransferMath.evalA(TransferMath.coeffA, d);
            }
            default: {
                // class-initialization read
                float[] primaries = TransferMath.primaries;
                return TransferMath.evalD(TransferMath.coeffB, d);
            }
        }
    }

    @Override
    public final Key parse(KeyData keyData) throws GeneralSecurityException {
        // Each case decodes one serialized key: the type URL is checked first and a mismatch
        // throws IllegalArgumentException outside the try, then the proto is parsed, only version
        // 0 passes, sizes are checked and the output prefix type picks the variant. Only
        // InvalidProtocolBufferException is converted; the other checks throw
        // GeneralSecurityException or its subclass InvalidAlgorithmParameterException directly.
        switch (this.kind) {
            case 19:
                if (!((String) keyData.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters");
                }
                try {
                    // Parsed with the empty extension registry, so no proto extensions are
                    // recognized.
                    AesEaxKey protoKey = AesEaxKey.parseFrom((ByteString) keyData.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (protoKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // The NO_PREFIX value is the preset result; it is kept only when the prefix
                    // ordinal is 3.
                    Variant variant = Variant.AES_EAX_NO_PREFIX;
                    int size = protoKey.getKeyValue().size();
                    // Key length in bytes must be 16, 24 or 32; a 20-byte key fails here before
                    // the IV is checked.
                    if (size != 16 && size != 24 && size != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                    }
                    int ivSize = protoKey.getParams().getIvSize();
                    // Accepts only a 12- or 16-byte IV from the proto params.
                    if (ivSize != 12 && ivSize != 16) {
                        throw new GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", Integer.valueOf(ivSize)));
                    }
                    OutputPrefix outputPrefix = (OutputPrefix) keyData.outputPrefixType;
                    // Ordinal mapping: 1 gives the TINK variant, 2 and 4 both give CRUNCHY, 3
                    // keeps NO_PREFIX, and any other ordinal, including 0, throws with the enum's
                    // number.
                    int ordinal = outputPrefix.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
                                }
                                variant = Variant.AES_EAX_CRUNCHY;
                            }
                        } else {
                            variant = Variant.AES_EAX_CRUNCHY;
                        }
                    } else {
                        variant = Variant.AES_EAX_TINK;
                    }
                    // The third argument is the fixed value 16 rather than a value read from the
                    // proto.
                    AesEaxParameters aesEaxParameters = new AesEaxParameters(size, ivSize, 16, variant);
                    // The holder's slots are filled in order: primary takes the parameters,
                    // secondary the wrapped key bytes, tertiary the id requirement; buildAesEaxKey
                    // then builds the key from them.
                    CompositeHolder compositeHolder = new CompositeHolder(23, false);
                    compositeHolder.secondary = null;
                    compositeHolder.tertiary = null;
                    compositeHolder.primary = aesEaxParameters;
                    byte[] keyBytes = protoKey.getKeyValue().toByteArray();
                    compositeHolder.secondary = new SqliteQuery(Bytes.wrap(keyBytes), 1);
                    compositeHolder.tertiary = (Integer) keyData.idRequirement;
                    return compositeHolder.buildAesEaxKey();
                } catch (InvalidProtocolBufferException ex) {
                    // The protobuf exception is not attached as cause; only the message reaches
                    // the caller.
                    throw new GeneralSecurityException("Parsing AesEaxcKey failed");
                }
            case 20:
                if (!((String) keyData.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters");
                }
                try {
                    AesGcmKey protoKey = AesGcmKey.parseFrom((ByteString) keyData.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (protoKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // Same flow as the EAX case but without an IV check.
                    Variant variant = Variant.AES_GCM_NO_PREFIX;
                    int size = protoKey.getKeyValue().size();
                    if (size != 16 && size != 24 && size != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                    }
                    OutputPrefix outputPrefix = (OutputPrefix) keyData.outputPrefixType;
                    int ordinal = outputPrefix.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
                                }
                                variant = Variant.AES_GCM_CRUNCHY;
                            }
                        } else {
                            variant = Variant.AES_GCM_CRUNCHY;
                        }
                    } else {
                        variant = Variant.AES_GCM_TINK;
                    }
                    // The second and third arguments are fixed at 12 and 16 regardless of the
                    // proto contents.
                    AesGcmParameters aesGcmParameters = new AesGcmParameters(size, 12, 16, variant);
                    CompositeHolder compositeHolder = new CompositeHolder(24, false);
                    compositeHolder.secondary = null;
                    compositeHolder.tertiary = null;
                    compositeHolder.primary = aesGcmParameters;
                    byte[] keyBytes = protoKey.getKeyValue().toByteArray();
                    compositeHolder.secondary = new SqliteQuery(Bytes.wrap(keyBytes), 1);
                    compositeHolder.tertiary = (Integer) keyData.idRequirement;
                    return compositeHolder.buildAesGcmKey();
                } catch (InvalidProtocolBufferException ex) {
                    throw new GeneralSecurityException("Parsing AesGcmKey failed");
                }
            case 21:
                if (!((String) keyData.typeUrl).equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw new IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters");
                }
                try {
                    AesGcmSivKey protoKey = AesGcmSivKey.parseFrom((ByteString) keyData.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (protoKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    Variant variant = Variant.AES_GCM_SIV_NO_PREFIX;
                    int size = protoKey.getKeyValue().size();
                    // Narrows sizes to 16 or 32 bytes, so a 24-byte key accepted by the GCM case
                    // is rejected here.
                    if (size != 16 && size != 32) {
                        throw new InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", Integer.valueOf(size)));
                    }
                    OutputPrefix outputPrefix = (OutputPrefix) keyData.outputPrefixType;
                    int ordinal = outputPrefix.ordinal();
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal != 3) {
                                if (ordinal != 4) {
                                    throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
                                }
                                variant = Variant.AES_GCM_SIV_CRUNCHY;
                            }
                        } else {
                            variant = Variant.AES_GCM_SIV_CRUNCHY;
                        }
                    } else {
                        variant = Variant.AES_GCM_SIV_TINK;
                    }
                    AesGcmSivParameters aesGcmSivParameters = new AesGcmSivParameters(size, variant);
                    CompositeHolder compositeHolder = new CompositeHolder(25, false);
                    compositeHolder.secondary = null;
                    compositeHolder.tertiary = null;
                    compositeHolder.primary = aesGcmSivParameters;
                    byte[] keyBytes = protoKey.getKeyValue().toByteArray();
                    compositeHolder.secondary = new SqliteQuery(Bytes.wrap(keyBytes), 1);
                    compositeHolder.tertiary = (Integer) keyData.idRequirement;
                    return compositeHolder.buildAesGcmSivKey();
                } catch (InvalidProtocolBufferException ex) {
                    throw new GeneralSecurityException("Parsing AesGcmSivKey failed");
                }
            case 22:
                if (!((String) keyData.typeUrl).equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    ChaCha20Poly1305Key protoKey = ChaCha20Poly1305Key.parseFrom((ByteString) keyData.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (protoKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    // No key size check runs in this case; since there is no preset, every
                    // accepted ordinal assigns the variant explicitly.
                    OutputPrefix outputPrefix = (OutputPrefix) keyData.outputPrefixType;
                    int ordinal = outputPrefix.ordinal();
                    Variant variant;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                variant = Variant.CHACHA_NO_PREFIX;
                            } else if (ordinal != 4) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
                            } else {
                                variant = Variant.CHACHA_CRUNCHY;
                            }
                        } else {
                            variant = Variant.CHACHA_CRUNCHY;
                        }
                    } else {
                        variant = Variant.CHACHA_TINK;
                    }
                    byte[] keyBytes = protoKey.getKeyValue().toByteArray();
                    // The key comes from a factory call taking variant, wrapped key bytes and id
                    // requirement, with no parameters object or holder.
                    return ChaCha20Poly1305KeyFactory.create(variant, new SqliteQuery(Bytes.wrap(keyBytes), 1), (Integer) keyData.idRequirement);
                } catch (InvalidProtocolBufferException ex) {
                    throw new GeneralSecurityException("Parsing ChaCha20Poly1305Key failed");
                }
            // Every kind other than 19 to 22 lands here and expects the XChaCha20Poly1305 type
            // URL.
            default:
                if (!((String) keyData.typeUrl).equals("type.googleapis.com/google.crypto.tink.XChaCha20Poly1305Key")) {
                    throw new IllegalArgumentException("Wrong type URL in call to XChaCha20Poly1305Parameters.parseParameters");
                }
                try {
                    XChaCha20Poly1305Key protoKey = XChaCha20Poly1305Key.parseFrom((ByteString) keyData.value, ExtensionRegistryLite.getEmptyRegistry());
                    if (protoKey.getVersion() != 0) {
                        throw new GeneralSecurityException("Only version 0 keys are accepted");
                    }
                    OutputPrefix outputPrefix = (OutputPrefix) keyData.outputPrefixType;
                    int ordinal = outputPrefix.ordinal();
                    Variant variant;
                    if (ordinal != 1) {
                        if (ordinal != 2) {
                            if (ordinal == 3) {
                                variant = Variant.XCHACHA_NO_PREFIX;
                            } else if (ordinal != 4) {
                                throw new GeneralSecurityException("Unable to parse OutputPrefixType: " + outputPrefix.getNumber());
                            } else {
                                variant = Variant.XCHACHA_CRUNCHY;
                            }
                        } else {
                            variant = Variant.XCHACHA_CRUNCHY;
                        }
                    } else {
                        variant = Variant.XCHACHA_TINK;
                    }
                    byte[] keyBytes = protoKey.getKeyValue().toByteArray();
                    return XChaCha20Poly1305KeyFactory.create(variant, new SqliteQuery(Bytes.wrap(keyBytes), 1), (Integer) keyData.idRequirement);
                } catch (InvalidProtocolBufferException ex) {
                    throw new GeneralSecurityException("Parsing XChaCha20Poly1305Key failed");
                }
        }
    }
}
