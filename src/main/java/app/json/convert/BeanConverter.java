/*
 * Maps plain objects to and from field maps by reflection. It is the catch-all in both converter
 * lists. Writing walks from the runtime class up to Object and stores each non-null field,
 * converted by JsonEncoder.toJsonValue, under its field name. Reading makes an instance with the
 * no-arg constructor, then sets each field by name through JsonMapper.readObject using the field's
 * generic type.
 */
package app.json.convert;

import lombok.Lombok;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.TreeMap;

/**
 * 类转换
 */
public final class BeanConverter implements ReadConverter, WriteConverter {

    /**
     * 将对象的非空字段（含父类字段）按字段名写入Map
     */
    public Object writeValue(Object obj) {
        try {
            // A TreeMap sorts keys by field name, so output order does not follow declaration
            // order. A superclass field is put after a subclass field of the same name and
            // replaces it.
            Map<String, Object> map = new TreeMap<>();
            Class<?> clazz = obj.getClass();
            do {
                Field[] fields = clazz.getDeclaredFields();
                // Checked after getDeclaredFields, but it returns before any of Object's fields
                // are added.
                if (clazz.equals(Object.class)) {
                    return map;
                }

                if ((fields != null) && (fields.length > 0)) {
                    for (Field f : fields) {
                        Object value = null;
                        if ((f != null) && !"".equals(f.getName())) {
                            boolean modify = f.isAccessible();
                            f.setAccessible(true);
                            // Static fields are read too, since getDeclaredFields includes them.
                            Object fieldVal = f.get(obj);
                            if (fieldVal != null) {
                                f.setAccessible(modify);
                                value = JsonEncoder.toJsonValue(fieldVal);
                            }
                        }
                        // Null fields are left out, so they are absent in the map rather than
                        // null.
                        if (value != null) {
                            map.put(f.getName(), value);
                        }
                    }
                }
                clazz = clazz.getSuperclass();
            } while (true);
        } catch (Throwable t) {
            // Rethrows checked reflection exceptions unchanged without declaring them.
            throw Lombok.sneakyThrow(t);
        }
    }

    public boolean supportsClass(Class<?> cls) {
        // Accepts every class, so this converter must stay last in both lists.
        return true;
    }

    public Object readValue(Object json, Type type) {
        try {
            // Only an exact org.json.alipay.b instance is handled; anything else yields null.
            if (!json.getClass().equals(org.json.alipay.b.class)) {
                return null;
            }

            org.json.alipay.b jsonObject = (org.json.alipay.b)json;

            // A ParameterizedType here fails the cast, and that error is rethrown.
            Class<?> clazz = (Class<?>) type;
            // Requires an accessible no-arg constructor; fields not matched below keep the values
            // it set.
            Object obj = clazz.newInstance();

            //父类
            do {
                if(clazz.equals(Object.class))  break;

                Field[] fields = clazz.getDeclaredFields();

                if ((fields != null) && (fields.length > 0)) {
                    for (Field f : fields) {
                        String fieldName = f.getName();
                        Type fieldtype = f.getGenericType();
                        if (!jsonObject.b(fieldName)) {
                            continue;
                        }
                        f.setAccessible(true);
                        // Passing the generic type lets a List<Foo> field get Foo elements.
                        f.set(obj, JsonMapper.readObject(jsonObject.a(fieldName), fieldtype));
                    }
                }
                clazz = clazz.getSuperclass();    //得到父类
            }while(true);   //到达Object时退出循环


            return obj;
        } catch (Throwable t) {
            throw Lombok.sneakyThrow(t);
        }
    }
}
