/*
 * Wraps one lazily built Gson instance shared by every method; each public call first runs init,
 * which creates the instance on first use. Boxed Double values are written through BigDecimal. Two
 * list helpers decode JSON arrays, one decoding element by element and the other decoding the
 * whole parameterized List at once.
 */
package com.jaldevex.android.amazinglocator.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GsonUtil
{
  private static Gson sGson;

  private GsonUtil()
  {
  }

  private static void init()
  {
    if (sGson == null)
    {
      GsonBuilder builder = new GsonBuilder();
      builder.registerTypeAdapter(Double.class, new JsonSerializer<Double>()
      {
        @Override
        public JsonElement serialize(Double value, Type type, JsonSerializationContext jsonSerializationContext)
        {
          // BigDecimal.valueOf goes through Double.toString, so 1.0E-5 is written as 0.000010
          // instead of in exponent form.
          BigDecimal bigdeValue = BigDecimal.valueOf(value);
          return new JsonPrimitive(bigdeValue);
        }
      });
      sGson = builder.create();
    }
  }

  public static String toJson(Object object)
  {
    init();
    return sGson.toJson(object);
  }

  public static <T> T fromJson(String json, Class<T> classOfT)
  {
    init();
    return sGson.fromJson(json, classOfT);
  }

  public static <T> T fromJson(String json, Type typeOfT)
  {
    init();
    return sGson.fromJson(json, typeOfT);
  }

  public static <T> List<T> parseList(String json, Class<T> cls)
  {
    init();
    List<T> list = new ArrayList<>();
    // Throws if the JSON is not an array; each element is decoded separately with cls.
    JsonArray array = new JsonParser().parse(json).getAsJsonArray();
    for (final JsonElement elem : array)
    {
      list.add(sGson.fromJson(elem, cls));
    }
    return list;
  }

  public static <T> List<T> toList(String json, Class<T> cls)
  {
    init();
    // TypeToken.getParameterized builds List<cls> at runtime, because erasure would lose T from a
    // plain List<T> type.
    return sGson.fromJson(json, TypeToken.getParameterized(List.class, cls).getType());
  }

}
