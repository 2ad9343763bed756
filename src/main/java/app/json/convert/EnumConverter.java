package app.json.convert;

import java.lang.reflect.Type;

/**
 * Writes an enum as its constant name; valueOf throws IllegalArgumentException for unknown names.
 */
public final class EnumConverter implements ReadConverter, WriteConverter {

	@Override
	public Object writeValue(Object value) {
		Enum<?> _enum = (Enum<?>)value;
		return _enum.name();
	}

	@Override
	public boolean supportsClass(Class<?> cls) {
		return Enum.class.isAssignableFrom(cls);
	}

	@Override
	public Object readValue(Object value, Type type) {
		return Enum.valueOf((Class) type, value.toString());
	}

}
