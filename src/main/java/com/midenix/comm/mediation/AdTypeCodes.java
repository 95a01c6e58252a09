/*
 * Codes stored in AdConfigItem telling which body id field filled adId.
 */
package com.midenix.comm.mediation;

public class AdTypeCodes {
    public static final int CSJ_CODE = 39312;
    public static final int TX_CODE = 39313;
    public static final int MIX_CODE = 39314;
}
