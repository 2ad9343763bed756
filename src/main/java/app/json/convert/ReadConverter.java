package app.json.convert;

import java.lang.reflect.Type;

public interface ReadConverter {

	/**
	 * 是否支持转换的类对象
	 * @param rawClass
	 * @return
	 */
	public boolean supportsClass(Class<?> rawClass);
	
	/**
	 * 转换成Java对应的值
	 * @param value
	 * @param genericType
	 * @return
	 */
	public Object readValue(Object value, Type genericType);
}
