/*
 * Turns a coordinate into a city name with Android's Geocoder. It returns the locality of the
 * first result, or an empty string when there is no result or an IOException is thrown.
 */
package com.solrivex.snugglelive.global;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtils {
    public static String getCityAddress(Context context, Locale locale, double longitude, double latitude) {
        String cityName = "";
        try {
            Geocoder ge = new Geocoder(context, locale);
            // Latitude is passed first, which is the reverse of this method's own parameter order.
            List<Address> list = ge.getFromLocation(latitude, longitude, 1);
            if (list != null && list.size() > 0) {
                Address addr = list.get(0);
                // getLocality can return null, and then null is returned instead of the empty
                // default.
                cityName = addr.getLocality();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        Log.e("cityName", "Name:" + cityName);
        return cityName;
    }
}
