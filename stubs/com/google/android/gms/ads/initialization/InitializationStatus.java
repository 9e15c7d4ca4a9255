/* Stand-in for the Google Mobile Ads SDK's InitializationStatus; nothing reads it. */
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}
