// Stand-in for Google Play Games services (not rebuilt): an API a GoogleApiClient is built with.
package com.google.android.gms.common.api;

public final class Api {
}
