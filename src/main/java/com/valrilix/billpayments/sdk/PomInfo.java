/*
 * Exposes the SDK's version string as one public constant.
 */
package com.valrilix.billpayments.sdk;

public class PomInfo {

    public static final String VERSION = "1.5.1";
}
