/*
 * Declares an event class holding only one string property and no methods.
 */
package com.dravadex.norbedex.view.activity.mine.newexamination.event

class BackKeyEvent {
    var YDHXSTRING = "Example Company"
}
