package app.serialization2

import serializers.BooleanArraySerializer
import serializers.BooleanSerializer
import serializers.ByteArraySerializer
import serializers.ByteSerializer
import serializers.CharArraySerializer
import serializers.CharSerializer
import serializers.DoubleArraySerializer
import serializers.DoubleSerializer
import serializers.DurationSerializer
import serializers.EnumListSerializer
import serializers.FloatArraySerializer
import serializers.FloatSerializer
import serializers.IntArraySerializer
import serializers.IntSerializer
import serializers.LongArraySerializer
import serializers.LongSerializer
import serializers.MapSerializer
import serializers.NothingSerializer
import serializers.NullableSerializer
import serializers.ShortArraySerializer
import serializers.ShortSerializer
import serializers.StringSerializer
import serializers.UByteArraySerializer
import serializers.UByteSerializer
import serializers.UIntArraySerializer
import serializers.UIntSerializer
import serializers.ULongArraySerializer
import serializers.ULongSerializer
import serializers.UShortArraySerializer
import serializers.UShortSerializer
import serializers.UnitSerializer

import kotlin.ExperimentalUnsignedTypes
import kotlin.UByte
import kotlin.UByteArray
import kotlin.UInt
import kotlin.UIntArray
import kotlin.ULong
import kotlin.ULongArray
import kotlin.UShort
import kotlin.UShortArray
import kotlin.Unit
import kotlin.jvm.internal.BooleanCompanionObject
import kotlin.jvm.internal.ByteCompanionObject
import kotlin.jvm.internal.CharCompanionObject
import kotlin.jvm.internal.DoubleCompanionObject
import kotlin.jvm.internal.FloatCompanionObject
import kotlin.jvm.internal.IntCompanionObject
import kotlin.jvm.internal.LongCompanionObject
import kotlin.jvm.internal.ShortCompanionObject
import kotlin.jvm.internal.StringCompanionObject
import kotlin.time.Duration

import serialization.StateSerializer

/**
 * Returns a [serialization.StateSerializer] for [Int] instances.
 */
val IntCompanionObject.intSerializer: StateSerializer<Int>
    get() = IntSerializer

/**
 * Returns a [serialization.StateSerializer] for [Long] instances.
 */
val LongCompanionObject.longSerializer: StateSerializer<Long>
    get() = LongSerializer

/**
 * Returns a [serialization.StateSerializer] for [Short] instances.
 */
val ShortCompanionObject.shortSerializer: StateSerializer<Short>
    get() = ShortSerializer

/**
 * Returns a [serialization.StateSerializer] for [String] instances.
 */
val StringCompanionObject.stringSerializer: StateSerializer<String>
    get() = StringSerializer

/**
 * Returns a [serialization.StateSerializer] for [Duration] instances.
 */
val Duration.Companion.durationSerializer: StateSerializer<Duration>
    get() = DurationSerializer

/**
 * Returns a [serialization.StateSerializer] for [BooleanArray] instances.
 */
val booleanArraySerializer: StateSerializer<BooleanArray>
    get() = BooleanArraySerializer

/**
 * Returns a [serialization.StateSerializer] for [ByteArray] instances.
 */
val byteArraySerializer: StateSerializer<ByteArray>
    get() = ByteArraySerializer

/**
 * Returns a [serialization.StateSerializer] for [CharArray] instances.
 */
val charArraySerializer: StateSerializer<CharArray>
    get() = CharArraySerializer

/**
 * Returns a [serialization.StateSerializer] for [DoubleArray] instances.
 */
val doubleArraySerializer: StateSerializer<DoubleArray>
    get() = DoubleArraySerializer

/**
 * Returns a [serialization.StateSerializer] for [FloatArray] instances.
 */
val floatArraySerializer: StateSerializer<FloatArray>
    get() = FloatArraySerializer

/**
 * Returns a [serialization.StateSerializer] for [IntArray] instances.
 */
val intArraySerializer: StateSerializer<IntArray>
    get() = IntArraySerializer

/**
 * Returns a [serialization.StateSerializer] for [List] instances.
 */
fun <T> listSerializer(elementSerializer: StateSerializer<T>): StateSerializer<List<T>> =
    EnumListSerializer(elementSerializer)

/**
 * Returns a [serialization.StateSerializer] for [LongArray] instances.
 */
val longArraySerializer: StateSerializer<LongArray>
    get() = LongArraySerializer

/**
 * Returns a [serialization.StateSerializer] for [Map] instances.
 */
fun <K, V> mapSerializer(
    keySerializer: StateSerializer<K>,
    valueSerializer: StateSerializer<V>
): StateSerializer<Map<K, V>> = MapSerializer(
    keySerializer, valueSerializer)

/**
 * Returns a [serialization.StateSerializer] for [Nothing] instances.
 */
val nothingSerializer: StateSerializer<Nothing>
    get() = NothingSerializer

/**
 * Returns a [serialization.StateSerializer] for [ShortArray] instances.
 */
val shortArraySerializer: StateSerializer<ShortArray>
    get() = ShortArraySerializer

/**
 * Returns a [serialization.StateSerializer] for [UByteArray] instances.
 */
@ExperimentalUnsignedTypes
val ubyteArraySerializer: StateSerializer<UByteArray>
    get() = UByteArraySerializer

/**
 * Returns a [serialization.StateSerializer] for [UIntArray] instances.
 */
@ExperimentalUnsignedTypes
val uintArraySerializer: StateSerializer<UIntArray>
    get() = UIntArraySerializer

/**
 * Returns a [serialization.StateSerializer] for [ULongArray] instances.
 */
@ExperimentalUnsignedTypes
val ulongArraySerializer: StateSerializer<ULongArray>
    get() = ULongArraySerializer

/**
 * Returns a [serialization.StateSerializer] for [UShortArray] instances.
 */
@ExperimentalUnsignedTypes
val ushortArraySerializer: StateSerializer<UShortArray>
    get() = UShortArraySerializer

/**
 * Returns a nullable version of [this].
 */
val <T : Any> StateSerializer<T>.nullable: StateSerializer<T>
    get() = if (descriptor.isNullable) this else NullableSerializer(this) as StateSerializer<T>

/**
 * Returns a [serialization.StateSerializer] for [UByte] instances.
 */
val UByte.Companion.ubyteSerializer: StateSerializer<UByte>
    get() = UByteSerializer

/**
 * Returns a [serialization.StateSerializer] for [UInt] instances.
 */
val UInt.Companion.uintSerializer: StateSerializer<UInt>
    get() = UIntSerializer

/**
 * Returns a [serialization.StateSerializer] for [ULong] instances.
 */
val ULong.Companion.ulongSerializer: StateSerializer<ULong>
    get() = ULongSerializer

/**
 * Returns a [serialization.StateSerializer] for [UShort] instances.
 */
val UShort.Companion.ushortSerializer: StateSerializer<UShort>
    get() = UShortSerializer

/**
 * Returns a [serialization.StateSerializer] for [Unit] instances.
 */
val Unit.unitSerializer: StateSerializer<Unit>
    get() = UnitSerializer

/**
 * Returns a [serialization.StateSerializer] for [Boolean] instances.
 */
val BooleanCompanionObject.booleanSerializer: StateSerializer<Boolean>
    get() = BooleanSerializer

/**
 * Returns a [serialization.StateSerializer] for [Byte] instances.
 */
val ByteCompanionObject.byteSerializer: StateSerializer<Byte>
    get() = ByteSerializer

/**
 * Returns a [serialization.StateSerializer] for [Char] instances.
 */
val CharCompanionObject.charSerializer: StateSerializer<Char>
    get() = CharSerializer

/**
 * Returns a [serialization.StateSerializer] for [Double] instances.
 */
val DoubleCompanionObject.doubleSerializer: StateSerializer<Double>
    get() = DoubleSerializer

/**
 * Returns a [serialization.StateSerializer] for [Float] instances.
 */
val FloatCompanionObject.floatSerializer: StateSerializer<Float>
    get() = FloatSerializer
