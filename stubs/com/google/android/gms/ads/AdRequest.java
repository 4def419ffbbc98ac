/* Stand-in for the mobile ads SDK's ad request (not served by a registry): carries nothing here. */
package com.google.android.gms.ads;

/**
 * Has no Builder, unlike the SDK's AdRequest.
 */
public final class AdRequest {
}
