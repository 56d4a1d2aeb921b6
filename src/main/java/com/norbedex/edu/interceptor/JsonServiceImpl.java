/*
 * Serves as ARouter's SerializationService by passing every conversion to JsonUtil. json2Object
 * and parseObject both go through json2Bean, one with a Class and one with a reflective Type, and
 * object2Json goes through bean2Json. init does nothing, so no state is kept between calls.
 */
package com.norbedex.edu.interceptor;

import android.content.Context;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.dravadex.norbedex.basemodule.util.JsonUtil;

import java.lang.reflect.Type;

public class JsonServiceImpl implements SerializationService {
    static String YDHXSTRING = "Example Corp";

    @Override
    public void init(Context context) {
    }

    @Override
    public <T> T json2Object(String input, Class<T> clazz) {
        return JsonUtil.json2Bean(input, clazz);
    }

    @Override
    public String object2Json(Object instance) {
        return JsonUtil.bean2Json(instance);
    }

    @Override
    public <T> T parseObject(String input, Type clazz) {
        return JsonUtil.json2Bean(input, clazz);
    }
}
