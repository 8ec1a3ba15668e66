/*
 * A field deserializer that writes a resolved value into one slot of a list instead of into a
 * field of an object. setValue ignores its target object and sets the list at index; for a
 * JSONArray it also writes the matching slot of the related array, cast to the component type when
 * one is set. parseField does nothing.
 */
package com.alibaba.fastjson.parser.a;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class ResolveFieldDeserializer extends com.alibaba.fastjson.parser.deserializer.FieldDeserializer {

    private final List  list;
    private final int   index;
    private final DefaultJSONParser parser;

    public ResolveFieldDeserializer(DefaultJSONParser context, List list, int index){
        // No field info or class is given, so setValue works only from list and index.
        super(null, null);
        this.parser = context;
        this.index = index;
        this.list = list;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setValue(Object object, Object value) {
        list.set(index, value);
        
        // keep the related array of a JSONArray in step with the list
        if (list instanceof JSONArray) {
            JSONArray array = (JSONArray) list;
            Object rawObject = array.getRelatedArray();
            if (rawObject != null) {
                int rawLength = Array.getLength(rawObject);
                // Slots beyond the related array's length are left alone; only the list gets the
                // value.
                if (rawLength > index) {
                    Object rawValue = value;
                    // Without a component type the value goes into the array uncast.
                    if (array.getComponentType() != null) {
                        rawValue = TypeUtils.cast(value, array.getComponentType(), parser.getConfig());
                    }
                    Array.set(rawObject, index, rawValue);
                }
            }
        }
    }

    @Override
    public void parseField(DefaultJSONParser ctx, Object object, Type fieldType, Map<String, Object> otherParams) {
    }
}
