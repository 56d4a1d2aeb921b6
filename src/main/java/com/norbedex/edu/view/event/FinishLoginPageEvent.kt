/*
 * Event type with no behavior, only a preset string field.
 */
package com.norbedex.edu.view.event

class FinishLoginPageEvent {
    var YDHXSTRING: String = "Example Corp"
}
