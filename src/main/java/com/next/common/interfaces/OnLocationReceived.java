/*
 * Callbacks reporting either a received location or a failure to get one.
 */
package com.next.common.interfaces;

import android.location.Location;

public interface OnLocationReceived {
    void onLocationReceiveListener(Location location);

    void onLocationFailureListener();
}
