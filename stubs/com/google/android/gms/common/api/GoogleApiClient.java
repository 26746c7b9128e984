// Stand-in for the Google Play services sign-in client (GoogleApiClient). Every caller passes null;
// only the members the games call are here.
package com.google.android.gms.common.api;

public class GoogleApiClient {
    public boolean isConnected() {
        return false;
    }

    public void reconnect() {
    }
}
