package app.json.convert;

public interface WriteConverter {

	/**
	 * 是否支持转换的类对象
	 * @param cls
	 * @return
	 */
	public boolean supportsClass(Class<?> cls);
	
	/**
	 * 写Java对应的值
	 * @param value
	 * @return
	 */
	public Object writeValue(Object value);
}
