package com.bokecc.room.drag.common.utils;

import android.content.Context;
import android.location.LocationManager;

public class LocationUtils {

    /**
     * Whether the location service is on (GPS or network), which a Bluetooth scan needs.
     */
    public static boolean isLocationEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return false;
        }
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }
}
