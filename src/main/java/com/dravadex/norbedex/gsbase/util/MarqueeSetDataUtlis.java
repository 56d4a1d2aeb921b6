/*
 * Declares an empty class with no fields or methods.
 */
package com.dravadex.norbedex.gsbase.util;

public class MarqueeSetDataUtlis {

}
