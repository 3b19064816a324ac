/* Stand-in for the places library's Place: a picked place's coordinates (stubs/, see README). */
package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

public interface Place {
    LatLng getLatLng();
}
