/*
 * Holds one permission name as a static string constant so code can refer to it.
 */
package com.rennelia.snowforecast;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="in.wptrafficanalyzer.LocationGoogleMapV2Demo.permission.MAPS_RECEIVE";
    }
}
