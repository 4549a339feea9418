/*
 * Wraps one Gson instance that has lenient adapters for String, int, float and boolean fields.
 * deserialize maps object text to a class, or array text to a typed collection, and on any failure
 * it logs the error and returns null. Callers share the single instance from getInstance. The
 * adapters change only reading; their write methods pass values through unchanged.
 */
package com.galdedex.kids.parse;

import com.galdedex.kids.util.EtvKidsLog;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParser;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Collection;

/**
 * JSON 文本转成 model 对象: JSON 的键对应同名的 public 字段, 不认识的键忽略, 缺少的键保留默认值。
 * 数字、布尔值可填入 String 字段, 数字字符串可填入数字字段, null 或空串使基本类型字段保持默认值。
 * 文本不是所需的 JSON(例如一条出错提示)时返回 null, 不抛出异常。
 */
public class JsonSerializer {

	private static final String TAG = "JsonSerializer";

	private static JsonSerializer instance;

	private final Gson gson;

	private JsonSerializer() {
		// Adapters are registered for the primitive types only. Boxed Integer, Float and Boolean
		// fields, and long or double fields, still use Gson's own strict parsing.
		gson = new GsonBuilder()
				.registerTypeAdapter(String.class, new StringAdapter())
				.registerTypeAdapter(int.class, new IntAdapter())
				.registerTypeAdapter(float.class, new FloatAdapter())
				.registerTypeAdapter(boolean.class, new BooleanAdapter())
				.create();
	}

	public static synchronized JsonSerializer getInstance() {
		if (instance == null) {
			instance = new JsonSerializer();
		}
		return instance;
	}

	/**
	 * 把 JSON 对象文本转成 clazz 的对象, 失败时返回 null
	 */
	public <T> T deserialize(String json, Class<T> clazz) {
		try {
			// Text that is not JSON, or JSON of the wrong shape, makes fromJson throw; the catch
			// turns that into null.
			return gson.fromJson(json, clazz);
		} catch (Exception e) {
			EtvKidsLog.e(TAG, clazz.getSimpleName() + " : " + e);
			return null;
		}
	}

	/**
	 * 把 JSON 数组文本转成 collectionClass 的集合(元素为 elementClass), 失败时返回 null
	 */
	public Object deserialize(String json, Class<? extends Collection> collectionClass, Class<?> elementClass) {
		try {
			// The parameterized type is built at run time: ArrayList with PassengerItem gives
			// ArrayList<PassengerItem>, so the elements become that class instead of generic maps.
			Type type = TypeToken.getParameterized(collectionClass, elementClass).getType();
			return gson.fromJson(json, type);
		} catch (Exception e) {
			EtvKidsLog.e(TAG, collectionClass.getSimpleName() + "<" + elementClass.getSimpleName() + "> : " + e);
			return null;
		}
	}

	/** String 字段: 数字、布尔值取其文本, 对象或数组取其 JSON 文本 */
	private static class StringAdapter extends TypeAdapter<String> {
		@Override
		public void write(JsonWriter out, String value) throws IOException {
			out.value(value);
		}

		@Override
		public String read(JsonReader in) throws IOException {
			JsonToken token = in.peek();
			if (token == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			// Booleans become "true" or "false". Numbers fall through to nextString, which returns
			// their literal text, so 12.50 stays "12.50".
			if (token == JsonToken.BOOLEAN) {
				return String.valueOf(in.nextBoolean());
			}
			if (token == JsonToken.BEGIN_OBJECT || token == JsonToken.BEGIN_ARRAY) {
				// Reads the whole nested value so that the reader ends up after it, and the field
				// receives compact JSON text.
				return JsonParser.parseReader(in).toString();
			}
			return in.nextString();
		}
	}

	/** 数字字段: 接受数字、数字字符串和布尔值(1/0); null、空串或无法识别的文本返回 null */
	private static abstract class NumberAdapter<N extends Number> extends TypeAdapter<N> {
		@Override
		public void write(JsonWriter out, N value) throws IOException {
			out.value(value);
		}

		@Override
		public N read(JsonReader in) throws IOException {
			JsonToken token = in.peek();
			if (token == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			if (token == JsonToken.BOOLEAN) {
				// true is converted as "1" and false as "0".
				return convert(in.nextBoolean() ? "1" : "0");
			}
			// Objects and arrays are skipped whole, so the field keeps its default.
			if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
				in.skipValue();
				return null;
			}
			// nextString reads either a NUMBER or a STRING token as text, and the trim turns "  42
			// " into "42".
			String text = in.nextString().trim();
			try {
				return text.length() == 0 ? null : convert(text);
			} catch (NumberFormatException e) {
				return null;
			}
		}

		abstract N convert(String text);
	}

	private static class IntAdapter extends NumberAdapter<Integer> {
		@Override
		Integer convert(String text) {
			try {
				return Integer.valueOf(text);
			} catch (NumberFormatException e) {
				// Integer.valueOf is tried first. Decimal or exponent text falls back to a double
				// cut toward zero: "3.9" gives 3 and "1e3" gives 1000. Values beyond the int range
				// are clamped by the cast, and non-numeric text throws here, so read returns null.
				return (int) Double.parseDouble(text);
			}
		}
	}

	private static class FloatAdapter extends NumberAdapter<Float> {
		@Override
		Float convert(String text) {
			// Float.valueOf accepts decimal and exponent text; text such as "abc" throws, and read
			// then returns null.
			return Float.valueOf(text);
		}
	}

	/** 布尔字段: 接受 true/false、"true"/"false" 以及数字(非 0 为 true) */
	private static class BooleanAdapter extends TypeAdapter<Boolean> {
		@Override
		public void write(JsonWriter out, Boolean value) throws IOException {
			out.value(value);
		}

		@Override
		public Boolean read(JsonReader in) throws IOException {
			JsonToken token = in.peek();
			if (token == JsonToken.NULL) {
				in.nextNull();
				return null;
			}
			if (token == JsonToken.BOOLEAN) {
				return in.nextBoolean();
			}
			if (token != JsonToken.NUMBER && token != JsonToken.STRING) {
				in.skipValue();
				return null;
			}
			String text = in.nextString().trim();
			// Only "true", in any letter case, counts as a true word. Numeric text is true when it
			// is non-zero: "0" and "0.0" are false, "2" is true. Any other word, including
			// "false", lands in the catch and gives false.
			if (text.equalsIgnoreCase("true")) {
				return Boolean.TRUE;
			}
			try {
				return Double.parseDouble(text) != 0;
			} catch (NumberFormatException e) {
				return Boolean.FALSE;
			}
		}
	}
}
