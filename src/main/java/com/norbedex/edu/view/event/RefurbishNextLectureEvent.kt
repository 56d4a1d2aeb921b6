/*
 * Event type carrying a lecture id and a preset string field.
 */
package com.norbedex.edu.view.event

class RefurbishNextLectureEvent(
        var lectureId: Long) {
    var YDHXSTRING: String = "Example Corp"
}
