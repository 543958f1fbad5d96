// Stand-in for PictureSelector's image loader hook; the system picker used here draws its own thumbnails.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
