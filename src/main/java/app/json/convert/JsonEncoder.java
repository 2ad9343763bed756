/*
 * Turns Java objects into JSON text. toJsonValue hands a value to the first write converter that
 * supports its runtime class and returns a non-null result. Nested values recurse through this
 * same method. toJson then serializes the result by its shape, producing org.json.alipay.a text
 * for lists and org.json.alipay.b text for maps.
 */
package app.json.convert;

import app.res.AppUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class JsonEncoder {

    /**
     * Order matters: the first converter whose supportsClass accepts the class wins. BeanConverter
     * accepts every class and must stay last.
     */
    public static List<WriteConverter> writeConverters = new ArrayList<WriteConverter>();

    static {
        writeConverters.add(new PrimitiveConverter());
        writeConverters.add(new EnumConverter());
        writeConverters.add(new DateConverter());
        writeConverters.add(new StringConverter());
        writeConverters.add(new CollectionConverter());
        writeConverters.add(new ArrayConverter());
        writeConverters.add(new BeanConverter());
    }

    public static String toJson(Object object) {

        if (object == null) {
            return null;
        }
        Object value = toJsonValue(object);
        // A result that AppUtils.isPrimitive accepts is stringified and passed to
        // org.json.alipay.b.c.
        if (AppUtils.isPrimitive(value.getClass())) {
            String s1 = value.toString();
            return org.json.alipay.b.c(s1);
        }
        if (!Collection.class.isAssignableFrom(value.getClass())) {
            if(!Map.class.isAssignableFrom(value.getClass())) {
                throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
            } else {
                Map<String, Object> obj = (Map<String, Object>) value;
                return new org.json.alipay.b(obj).toString();
            }
        } else {
            // Collections arrive as the ArrayList built by CollectionConverter or ArrayConverter,
            // so the List cast holds for them.
            List<Object> json = (List<Object>) value;
            return new org.json.alipay.a(json).toString();
        }
    }

    public static Object toJsonValue(Object value) {

        if (value == null) {
            return null;
        }
        for (WriteConverter converter : writeConverters) {
            if (converter.supportsClass(value.getClass())) {
                Object obj = converter.writeValue(value);
                if (obj != null) {
                    return obj;
                }
            }
        }
        // Reached only if the list no longer ends with a converter that accepts every class.
        throw new IllegalArgumentException("Unsupported Class : " + value.getClass());
    }
}
