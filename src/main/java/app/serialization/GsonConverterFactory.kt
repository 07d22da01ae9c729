/*
 * Retrofit converter factory that turns every parameter that Retrofit converts to a string through
 * Gson.
 */
package app.serialization

import com.google.gson.Gson
import retrofit2.Converter
import retrofit2.Retrofit
import java.lang.reflect.Type

class GsonStringConverterFactory(@Transient private val gson: Gson) : Converter.Factory() {
    override fun stringConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<*, String> {
        // It returns a converter for every type, never null, so it handles all string conversions
        // it is asked for.
        return GsonStringConverter(gson)
    }

    // Strings pass through unchanged, everything else is serialized to JSON.
    private class GsonStringConverter(private val gson: Gson) : Converter<Any?, String> {
        override fun convert(value: Any?): String? {
            // For example, the String abc stays abc, while gson.toJson would add JSON quotes
            // around it.
            return if (value is String) value else gson.toJson(value)
        }
    }
}
