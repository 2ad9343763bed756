/*
 * Turns JSON into typed Java objects. parseJson picks a parser class from the outer brackets.
 * readObject then walks readConverters in order, and a null result means try the next one.
 * Converters call readObject again for nested values. This list also includes MapConverter, which
 * the write list lacks.
 */
package app.json.convert;

import app.res.AppUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class JsonMapper {

	/**
	 * 可以通过扩展的形式传入
	 */
	public static List<ReadConverter> readConverters = new ArrayList<ReadConverter>();
	static {
		readConverters.add(new PrimitiveConverter());
		readConverters.add(new EnumConverter());
		readConverters.add(new DateConverter());
		readConverters.add(new StringConverter());
		readConverters.add(new MapConverter());
		readConverters.add(new CollectionConverter());
		readConverters.add(new ArrayConverter());
		readConverters.add(new BeanConverter());
	}

	@SuppressWarnings("unchecked")
	public static final <T> T readObject(Object json, Type type) {
		for (ReadConverter converter : readConverters) {
			// The raw class is the same on every pass; it is what supportsClass receives.
			Class c = AppUtils.getRawClass(type);
			if (converter.supportsClass(c)) {
				Object obj = converter.readValue(json, type);
				// Converters return null when the JSON shape does not fit, so a null result means
				// the next converter is tried.
				if (obj != null) {
					return (T) obj;
				}
			}
		}
		// Null when no converter produced a value, which callers cannot tell apart from a JSON
		// null.
		return null;
	}

    public static final Object parseJson(String json, Type type) {
        if (json == null || json.length() == 0) {
            return null;
        }
        json = json.trim();
        Object jsonObj = null;
        // After trimming, " [1,2] " becomes "[1,2]" and is parsed as an array. Text such as "42"
        // reaches the converters as a raw String.
        if (json.startsWith("[") && json.endsWith("]")) {
            jsonObj = new org.json.alipay.a(json);
        } else if(json.startsWith("{") && json.endsWith("}")) {
            jsonObj = new org.json.alipay.b(json);
        } else {
            return readObject(json, type);
        }
        return readObject(jsonObj, type);
    }
}
