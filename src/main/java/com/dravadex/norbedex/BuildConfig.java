package com.dravadex.norbedex;

/**
 * The app's build fields (written by hand in place of the generated class): the first-run guide's
 * pages, in order, and the background colour behind each.
 */
public final class BuildConfig {
  public static final int[] ICONS_GUIDE = {R.mipmap.guide_page_1, R.mipmap.guide_page_2, R.mipmap.guide_page_3};
  public static final String[] ICONS_GUIDE_BGCOLOR = {"#E8F1FE", "#E6F6EC", "#FEF1E4"};
}
