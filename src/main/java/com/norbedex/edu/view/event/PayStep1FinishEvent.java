/*
 * A type with no instance data, declaring only a static string field.
 */
package com.norbedex.edu.view.event;

public class PayStep1FinishEvent {
    static String YDHXSTRING = "Example Company Ltd.";
}
