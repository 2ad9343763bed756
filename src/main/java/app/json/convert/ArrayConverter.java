/*
 * Converts Java arrays for the JsonMapper and JsonEncoder chains. Reading creates a typed array by
 * reflection and fills each slot through JsonMapper.readObject using the component type. Writing
 * turns each element into a list entry through JsonEncoder.toJsonValue. Nested arrays therefore
 * recurse through both chains.
 */
package app.json.convert;

import java.lang.reflect.Array;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class ArrayConverter implements ReadConverter, WriteConverter {

	@Override
	public boolean supportsClass(Class<?> cls) {
		return cls.isArray();
	}

	@SuppressWarnings("rawtypes")
	@Override
	public Object readValue(Object jsonValue, Type cls) {
		// Returning null rather than throwing lets JsonMapper.readObject try the next converter.
		if(!jsonValue.getClass().equals(org.json.alipay.a.class)) {
			return null;
		}

        org.json.alipay.a jsonArr = (org.json.alipay.a)jsonValue;
        // Generic array types such as T[] have no concrete component class to pass to
        // Array.newInstance.
        if (cls instanceof GenericArrayType) {
        	throw new IllegalArgumentException("Does not support generic array!");
        }

        Class clsz = (Class) cls;
        Class type = clsz.getComponentType();    	//获取当前类的数组的组件类型
        int len = jsonArr.a();    		//获取json的数组长度

        Object array = Array.newInstance(type, len);     //java.lang.reflect.Array;使用反射创建数组
        for (int i=0; i<len; i++) {
            Object val = jsonArr.a(i);
            // Each element goes back through the whole read chain, so an int[][] reads as arrays
            // of int[].
            Object obj = JsonMapper.readObject(val, type);
            Array.set(array, i, obj);
        }
        return array;
	}

	@Override
	public Object writeValue(Object value) {
        // Works for primitive arrays too, because Array.get boxes each element.
        int len = Array.getLength(value);
        List<Object> list = new ArrayList<Object>();
        for (int i=0; i<len; i++) {
            Object val = JsonEncoder.toJsonValue(Array.get(value, i));
            list.add(val);
        }
        return list;
	}

}
