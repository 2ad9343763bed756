/*
 * Converts collections both ways. Reading picks a concrete collection from the declared type and
 * fills it with elements converted by its first type argument. Writing copies any Collection into
 * an ArrayList of converted values in iteration order.
 */
package app.json.convert;

import app.res.AppUtils;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.TreeSet;

public final class CollectionConverter implements ReadConverter, WriteConverter {

	@SuppressWarnings("unchecked")
	@Override
	public Object readValue(Object json, Type cls) {
		if (!json.getClass().equals(org.json.alipay.a.class)) {
			return null;
		}
		
		Class<?> _cls = AppUtils.getRawClass(cls);
		org.json.alipay.a jarr = (org.json.alipay.a)json;
		Collection<Object> res;
		// Only exactly AbstractCollection maps to ArrayList here; the order of the checks below
		// decides the rest.
		if(_cls == AbstractCollection.class) {
			res = new ArrayList<Object>();
		} else if (_cls.isAssignableFrom(HashSet.class)) {
			res = new HashSet<>();
		} else if (_cls.isAssignableFrom(LinkedHashSet.class)) {
			res = new LinkedHashSet<Object>();
		} else if (_cls.isAssignableFrom(TreeSet.class)) {
			res = new TreeSet<Object>();
		} else if (_cls.isAssignableFrom(ArrayList.class)) {
			res = new ArrayList<Object>();
		} else if (_cls.isAssignableFrom(EnumSet.class)) {
			Type type = Object.class;
			if (cls instanceof ParameterizedType) {
				// The enum class comes from the type argument, because noneOf needs it.
				type = ((ParameterizedType) cls).getActualTypeArguments()[0]; // 获取集合泛型类型信息
			}
			res = EnumSet.noneOf((Class)type);
		} else {
			try {
				// Any other declared type must be a concrete class with a no-arg constructor.
				res = (Collection<Object>) _cls.newInstance();

			}catch(Exception e) {
				throw new IllegalArgumentException("create instane error, class " + _cls.getName());
			}
		}
		Type type = null;

		// Raw collection types are rejected here, after the instance has already been created.
		if (cls instanceof ParameterizedType) {
			type = ((ParameterizedType) cls).getActualTypeArguments()[0]; // 获取集合泛型类型信息

		} else {
			throw new IllegalArgumentException("Does not support the implement for generics.");
		}
		for(int i = 0, size = jarr.a(); i < size; i++) {
			Object json1 = jarr.a(i);
			Object obj = JsonMapper.readObject(json1, type);
			// Sets collapse equal elements, so the result can hold fewer items than the JSON
			// array.
			res.add(obj);
		}
		return res;
	}

	@Override
	public Object writeValue(Object value) {
		Collection<?>	c = (Collection<?>)value;
		List<Object> list = new ArrayList<>();
		for(Object obj : c) {
			Object json = JsonEncoder.toJsonValue(obj);
			list.add(json);
		}
		return list;
	}

	@Override
	public boolean supportsClass(Class<?> clazz) {
		return Collection.class.isAssignableFrom(clazz);
	}
}
