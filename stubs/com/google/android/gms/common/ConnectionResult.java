// Stand-in for Google Play services (a device service that no device here has).
package com.google.android.gms.common;

public class ConnectionResult {
    public static final int SUCCESS = 0;
}
