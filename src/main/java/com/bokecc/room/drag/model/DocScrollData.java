package com.bokecc.room.drag.model;

/**
 * Where a document was scrolled to, kept by the document view.
 */
public class DocScrollData {
}
