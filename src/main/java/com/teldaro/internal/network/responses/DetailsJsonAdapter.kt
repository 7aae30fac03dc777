/*
 * Converts Details to and from a JSON object with Moshi, using one adapter per field that is built
 * once from the Moshi instance. fromJson matches each key by its position in a fixed name table
 * and skips unknown keys. It then builds Details through Kotlin's default-argument constructor,
 * found by reflection, passing a bitmask of the supplied defaulted parameters. toJson writes all
 * six keys in a fixed order.
 */
package com.teldaro.internal.network.responses

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

internal class DetailsJsonAdapter(moshi: Moshi) : JsonAdapter<Details>() {
  /**
   * The key order fixes the indices that selectName returns, so the when branches in fromJson must
   * be renumbered if a key is added or moved.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("message", "introText",
      "labels", "options", "routingOptions", "properties")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "message")

  private val nullableStringAdapter: JsonAdapter<String?> =
      moshi.adapter(String::class.java, emptySet(), "introText")

  private val nullableLabelsAdapter: JsonAdapter<Labels?> =
      moshi.adapter(Labels::class.java, emptySet(), "labels")

  private val nullableListOfOptionAdapter: JsonAdapter<List<Option>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Option::class.java), emptySet(),
      "options")

  private val nullableListOfRoutingOptionAdapter: JsonAdapter<List<RoutingOption>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, RoutingOption::class.java),
      emptySet(), "routingOptions")

  private val nullablePropertiesAdapter: JsonAdapter<Properties?> =
      moshi.adapter(Properties::class.java, emptySet(), "properties")

  @Volatile
  private var constructorRef: Constructor<Details>? = null

  override fun fromJson(reader: JsonReader): Details {
    // Every bit starts set, and a set bit tells Kotlin's synthetic constructor to use that
    // parameter's default; bit n stands for parameter n, counted from zero.
    var mask0 = -1
    var message: String? = null
    var introText: String? = null
    var labels: Labels? = null
    var options: List<Option>? = null
    var routingOptions: List<RoutingOption>? = null
    var properties: Properties? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // this.options is the name table, because the bare name would resolve to the local list of
      // Option; a repeated key overwrites the earlier value.
      when (reader.selectName(this.options)) {
        // A JSON null for message throws unexpectedNull here, while an absent key is caught later
        // by missingProperty.
        0 -> message = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("message",
            "message", reader)
        1 -> introText = nullableStringAdapter.fromJson(reader)
        2 -> labels = nullableLabelsAdapter.fromJson(reader)
        3 -> options = nullableListOfOptionAdapter.fromJson(reader)
        4 -> routingOptions = nullableListOfRoutingOptionAdapter.fromJson(reader)
        5 -> {
          properties = nullablePropertiesAdapter.fromJson(reader)
          // 0xffffffdf is -1 with bit 5 (value 32) cleared, so after a properties key mask0 is -33
          // and the sixth parameter takes the read value, even null.
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    @Suppress("UNCHECKED_CAST")
    val localConstructor = constructorRef ?: Details::class.java.getDeclaredConstructor(String::class.java, String::class.java, Labels::class.java, List::class.java, List::class.java, Properties::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER).also { constructorRef = it }
    return localConstructor.newInstance(
        message ?: throw Util.missingProperty("message", "message", reader),
        introText,
        labels,
        options,
        routingOptions,
        properties,
        mask0,
        null
    )
  }

  override fun toJson(writer: JsonWriter, value: Details?) {
    if (value == null) {
      throw NullPointerException("value was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("message")
    stringAdapter.toJson(writer, value.message)
    writer.name("introText")
    nullableStringAdapter.toJson(writer, value.introText)
    writer.name("labels")
    nullableLabelsAdapter.toJson(writer, value.labels)
    writer.name("options")
    nullableListOfOptionAdapter.toJson(writer, value.options)
    writer.name("routingOptions")
    nullableListOfRoutingOptionAdapter.toJson(writer, value.routingOptions)
    writer.name("properties")
    nullablePropertiesAdapter.toJson(writer, value.properties)
    writer.endObject()
  }

  /**
   * Capacity 29 is the exact length: 21 for GeneratedJsonAdapter(, 7 for Details, 1 for the
   * closing parenthesis.
   */
  override fun toString(): String = buildString(29) {
      append("GeneratedJsonAdapter(").append("Details").append(')') }
}
