// Stand-in for the CC SDKs' generic type capture (com.bokecc.interact.common.base), which can't be
// had: an anonymous subclass new TypeCreator<X>(){} keeps X in mType.
package com.bokecc.interact.common.base;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class TypeCreator<T> {

    public final Type mType;

    protected TypeCreator() {
        mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }
}
