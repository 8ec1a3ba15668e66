package com.alibaba.fastjson.parser.a;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.util.TypeUtils;
import com.alibaba.fastjson.parser.DefaultJSONParser;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class z extends com.alibaba.fastjson.parser.deserializer.FieldDeserializer {

    private final List  d;
    private final int   c;
    private final DefaultJSONParser e;

    public z(DefaultJSONParser context, List list, int index){
        super(null, null);
        this.e = context;
        this.c = index;
        this.d = list;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setValue(Object object, Object value) {
        d.set(c, value);
        
        // keep the related array of a JSONArray in step with the list
        if (d instanceof JSONArray) {
            JSONArray array = (JSONArray) d;
            Object rawObject = array.getRelatedArray();
            if (rawObject != null) {
                int rawLength = Array.getLength(rawObject);
                if (rawLength > c) {
                    Object rawValue = value;
                    if (array.getComponentType() != null) {
                        rawValue = TypeUtils.cast(value, array.getComponentType(), e.getConfig());
                    }
                    Array.set(rawObject, c, rawValue);
                }
            }
        }
    }

    @Override
    public void parseField(DefaultJSONParser ctx, Object object, Type fieldType, Map<String, Object> otherParams) {
    }
}
