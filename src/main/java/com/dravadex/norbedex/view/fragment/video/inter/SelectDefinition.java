/*
 * Callback taking a definition's display text and its int value.
 */
package com.dravadex.norbedex.view.fragment.video.inter;

/**
 * 清晰度选择回调
 */
public interface SelectDefinition {
    void selectedDefinition(String definitionText, int definition);
}
