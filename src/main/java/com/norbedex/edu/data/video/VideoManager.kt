/*
 * Holds one mutable string property on an otherwise empty class.
 */
package com.norbedex.edu.data.video

class VideoManager {
	var YDHXSTRING = "Example Corp"
}
