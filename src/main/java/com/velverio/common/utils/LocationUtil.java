/*
 * Asks the network provider for a single location, delivered on the main looper. A worker thread
 * then asks the Geocoder for one address near it, and the address's locality is posted back to the
 * main thread, where it is stored and announced. startLocation and stopLocation share the
 * LocationManager field, and both use the same listener.
 */
package com.velverio.common.utils;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velverio.common.CommonAppConfig;
import com.velverio.common.CommonAppContext;
import com.velverio.common.event.LocationCityEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * Finds the device's city once per start, from the network location: the city found becomes
 * CommonAppConfig's city and LocationCityEvent is posted. Without a location or a city nothing
 * changes.
 */
public class LocationUtil {

    private static LocationUtil sInstance;
    /**
     * Carries the city back to the main thread, so setCity and the event run there and not on the
     * geocoding thread.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationManager mLocationManager;

    /**
     * One listener object is kept, because removeUpdates must be given the same object that was
     * registered.
     */
    private final LocationListener mListener = new LocationListener() {
        @Override
        public void onLocationChanged(final Location location) {
            // The geocoder may ask a server, so it runs off the main thread.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    findCity(location);
                }
            }).start();
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public static LocationUtil getInstance() {
        if (sInstance == null) {
            sInstance = new LocationUtil();
        }
        return sInstance;
    }

    public void startLocation() {
        mLocationManager = (LocationManager) CommonAppContext.sInstance.getSystemService(Context.LOCATION_SERVICE);
        try {
            // requestSingleUpdate delivers at most one fix and then drops the listener. Without
            // location permission it throws SecurityException, and a provider that does not exist
            // throws IllegalArgumentException. Either one is only logged.
            mLocationManager.requestSingleUpdate(LocationManager.NETWORK_PROVIDER, mListener, Looper.getMainLooper());
        } catch (SecurityException | IllegalArgumentException e) {
            L.e("No location: " + e.getMessage());
        }
    }

    public void stopLocation() {
        if (mLocationManager != null) {
            // Before any startLocation, the manager is null and this does nothing.
            mLocationManager.removeUpdates(mListener);
        }
    }

    private void findCity(Location location) {
        try {
            // Only one address is asked for, the first match near the point. getFromLocation can
            // throw IOException when no geocoding service answers; the catch below takes it.
            List<Address> addresses = new Geocoder(CommonAppContext.sInstance)
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            // No address, or an address without a locality, leaves the stored city as it was and
            // posts no event.
            if (addresses == null || addresses.isEmpty() || TextUtils.isEmpty(addresses.get(0).getLocality())) {
                return;
            }
            final String city = addresses.get(0).getLocality();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    CommonAppConfig.getInstance().setCity(city);
                    EventBus.getDefault().post(new LocationCityEvent());
                }
            });
        } catch (Exception e) {
            // Any failure is logged and the city stays as it was.
            L.e("No city: " + e.getMessage());
        }
    }
}
