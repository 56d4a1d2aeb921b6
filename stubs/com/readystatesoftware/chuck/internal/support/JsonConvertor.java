// Stand-in for Chuck's JsonConvertor (com.readystatesoftware.chuck), served but only with a support-library POM that clashes with androidx: the member this app calls, over Gson.
package com.readystatesoftware.chuck.internal.support;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/** The shared Gson that Chuck formats JSON with: pretty-printed, nulls kept. */
public class JsonConvertor {
    private static Gson gson;

    public static synchronized Gson getInstance() {
        if (gson == null) gson = new GsonBuilder().setPrettyPrinting().serializeNulls().create();
        return gson;
    }
}
