package com.alibaba.fastjson.parser.a;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.c.l;
import com.alibaba.fastjson.parser.c_2;

import java.lang.reflect.Array;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

public final class z extends s {

    private final List  d;
    private final int   c;
    private final c_2 e;

    public z(c_2 context, List list, int index){
        super(null, null);
        this.e = context;
        this.c = index;
        this.d = list;
    }

    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void a(Object object, Object value) {
        d.set(c, value);
        
        // keep the related array of a JSONArray in step with the list
        if (d instanceof JSONArray) {
            JSONArray array = (JSONArray) d;
            Object rawObject = array.d();
            if (rawObject != null) {
                int rawLength = Array.getLength(rawObject);
                if (rawLength > c) {
                    Object rawValue = value;
                    if (array.c() != null) {
                        rawValue = l.a(value, array.c(), e.a());
                    }
                    Array.set(rawObject, c, rawValue);
                }
            }
        }
    }

    @Override
    public void a(c_2 ctx, Object object, Type fieldType, Map<String, Object> otherParams) {
    }
}
