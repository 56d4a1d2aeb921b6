// Stand-in for EasyPhotos (com.huantansheng.easyphotos), which no registry serves: the image loader
// an album is given. The system picker used here shows the images itself.
package com.huantansheng.easyphotos.engine;

public interface ImageEngine {
}
