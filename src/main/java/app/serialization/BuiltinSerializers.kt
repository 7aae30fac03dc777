/*
 * Exposes kotlinx.serialization's built-in serializers through public accessors: companion
 * extension properties for primitives, unsigned types, String and Duration, and factory functions
 * for primitive arrays, reference arrays, lists, maps, map entries, pairs and triples. The
 * file-level suppressions and opt-in let this package reference the library's internal serializer
 * classes. The composite factories wrap the element serializers they are given, so callers build
 * nested serializers by passing these accessors into each other, for example
 * mapSerializer(String.serializer, listSerializer(Int.serializer)). nullable() then adapts any of
 * them to accept null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.serialization

import kotlin.Pair
import kotlin.Unit
import kotlin.reflect.KClass
import kotlin.time.Duration

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.MapEntrySerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.PairSerializer
import kotlinx.serialization.internal.ReferenceArraySerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.internal.UByteArraySerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.UIntArraySerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongArraySerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.UShortArraySerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.UnitSerializer

/**
 * The built-in serializer of each type, reached from its companion, for example Long.serializer.
 */
val Long.Companion.serializer: KSerializer<Long>
    get() = LongSerializer

/**
 * Like the Long accessor, each companion property below has a getter that returns the library's
 * singleton object, so every access yields the same instance and nothing is allocated.
 */
val Short.Companion.serializer: KSerializer<Short>
    get() = ShortSerializer

val String.Companion.serializer: KSerializer<String>
    get() = StringSerializer

val Duration.Companion.serializer: KSerializer<Duration>
    get() = DurationSerializer

val UByte.Companion.serializer: KSerializer<UByte>
    get() = UByteSerializer

val UInt.Companion.serializer: KSerializer<UInt>
    get() = UIntSerializer

val ULong.Companion.serializer: KSerializer<ULong>
    get() = ULongSerializer

val UShort.Companion.serializer: KSerializer<UShort>
    get() = UShortSerializer

/**
 * kClass is needed because E is erased at runtime, and the serializer uses it to create a typed
 * Array when decoding; E may be any subtype of T.
 */
fun <T : Any, E : T> arraySerializer(kClass: KClass<T>, elementSerializer: KSerializer<E>): KSerializer<Array<E>> = ReferenceArraySerializer(kClass, elementSerializer)

/**
 * The primitive-array factories return shared objects rather than new instances, so repeated calls
 * always give the same serializer.
 */
fun booleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer

fun byteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer

fun charArraySerializer(): KSerializer<CharArray> = CharArraySerializer

fun doubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer

fun floatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer

fun intArraySerializer(): KSerializer<IntArray> = IntArraySerializer

/**
 * Decodes into an ArrayList, applying the element serializer to each item, so pass its nullable()
 * form to allow null items.
 */
fun <T> listSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = ArrayListSerializer(elementSerializer)

fun longArraySerializer(): KSerializer<LongArray> = LongArraySerializer

/**
 * Encodes a single entry as its key and value with the given serializers, independent of any map.
 */
fun <K, V> mapEntrySerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map.Entry<K, V>> = MapEntrySerializer(keySerializer, valueSerializer)

/**
 * Backed by LinkedHashMapSerializer, so a decoded map keeps the order in which its entries were
 * read.
 */
fun <K, V> mapSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Map<K, V>> = LinkedHashMapSerializer(keySerializer, valueSerializer)

/**
 * Despite the parameter names, keySerializer handles Pair.first and valueSerializer handles
 * Pair.second.
 */
fun <K, V> pairSerializer(keySerializer: KSerializer<K>, valueSerializer: KSerializer<V>): KSerializer<Pair<K, V>> = PairSerializer(keySerializer, valueSerializer)

fun shortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer

/**
 * The three serializers apply to first, second and third, in that order.
 */
fun <A, B, C> tripleSerializer(aSerializer: KSerializer<A>, bSerializer: KSerializer<B>, cSerializer: KSerializer<C>): KSerializer<Triple<A, B, C>> = TripleSerializer(aSerializer, bSerializer, cSerializer)

/**
 * The unsigned-array factories also return shared objects, with the same behaviour as the signed
 * ones above.
 */
fun uByteArraySerializer(): KSerializer<UByteArray> = UByteArraySerializer

fun uIntArraySerializer(): KSerializer<UIntArray> = UIntArraySerializer

fun uLongArraySerializer(): KSerializer<ULongArray> = ULongArraySerializer

fun uShortArraySerializer(): KSerializer<UShortArray> = UShortArraySerializer

// Already nullable serializers are returned as they are
@Suppress("UNCHECKED_CAST")
fun <T : Any> KSerializer<T>.nullable(): KSerializer<T?> = if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)

/**
 * This extends the Unit value, not a companion, so it is called as Unit.serializer().
 */
fun kotlin.Unit.serializer(): KSerializer<Unit> = UnitSerializer

/**
 * These remaining primitives complete the set begun with Long above; each getter again returns a
 * shared singleton.
 */
val Boolean.Companion.serializer: KSerializer<Boolean>
    get() = BooleanSerializer

val Byte.Companion.serializer: KSerializer<Byte>
    get() = ByteSerializer

val Char.Companion.serializer: KSerializer<Char>
    get() = CharSerializer

val Double.Companion.serializer: KSerializer<Double>
    get() = DoubleSerializer

val Float.Companion.serializer: KSerializer<Float>
    get() = FloatSerializer

val Int.Companion.serializer: KSerializer<Int>
    get() = IntSerializer
