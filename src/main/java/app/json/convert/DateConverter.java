package app.json.convert;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * Writes a Date as epoch milliseconds and reads it back. A value that is not a Long fails the
 * cast.
 */
public final class DateConverter implements ReadConverter, WriteConverter {

	@Override
	public Object writeValue(Object value) {
		Date date = (Date)value;
		return date.getTime();
	}

	@Override
	public boolean supportsClass(Class<?> cls) {
		return Date.class.isAssignableFrom(cls);
	}

	@Override
	public Object readValue(Object value, Type type) {
		Long time = (Long)value;
		return new Date(time);
	}

}
