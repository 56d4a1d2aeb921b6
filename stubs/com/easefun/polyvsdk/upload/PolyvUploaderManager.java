/*
 * Stand-in for the Polyv VOD SDK's upload list (the SDK can't be had; see PolyvUploader): one
 * uploader per file.
 */
package com.easefun.polyvsdk.upload;

import java.util.HashMap;
import java.util.Map;

public final class PolyvUploaderManager {

    private static final Map<String, PolyvUploader> UPLOADERS = new HashMap<>();

    private PolyvUploaderManager() {
    }

    public static synchronized PolyvUploader getPolyvUploader(String filePath, String title, String description) {
        return UPLOADERS.computeIfAbsent(filePath, path -> new PolyvUploader(path, title, description));
    }
}
