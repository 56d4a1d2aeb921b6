// Stand-in for the CC SDKs' sound level report (com.bokecc.stream.bean), which can't be had: the
// stand-in has no streams to measure.
package com.bokecc.stream.bean;

public class CCStreamSoundLevelInfo {

}
