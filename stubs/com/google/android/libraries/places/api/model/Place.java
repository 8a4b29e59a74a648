// Stand-in for the Places SDK's Place: its address components.
package com.google.android.libraries.places.api.model;

public final class Place {
    /**
     * Only address components here; the library's Place also has an id, a name and more.
     */
    private final AddressComponents addressComponents;

    public Place(AddressComponents addressComponents) {
        this.addressComponents = addressComponents;
    }

    public AddressComponents getAddressComponents() {
        return addressComponents;
    }
}
