package com.eldedor.xbr.xbr_gaode_navi_amap.navi.utils;

/**
 * The listener that a TTS player is given; the player keeps it and calls none of it yet.
 */
public interface ICallBack {
}
