package com.skplanet.tad;

/**
 * The native ad request that the ad items were built from. The items only hold it.
 */
public class AdNative {
}
