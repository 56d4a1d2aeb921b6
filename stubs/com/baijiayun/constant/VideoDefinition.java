/*
 * Stand-in for the Baijiayun player SDK (the SDK can't be had): the definitions a video can be
 * had in.
 */
package com.baijiayun.constant;

public enum VideoDefinition {
    SD,
    HD,
    SHD,
    _720P,
    _1080P
}
