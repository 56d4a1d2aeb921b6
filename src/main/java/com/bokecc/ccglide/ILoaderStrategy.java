package com.bokecc.ccglide;

/**
 * Loads the image a LoaderOptions describes into its target.
 */
public interface ILoaderStrategy {

    void loadImage(LoaderOptions options);
}
