// Stand-in for the Places SDK's client: looks a place up by id in stubs/standin/places.json.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompleteSessionToken;
import com.google.android.libraries.places.api.model.Place;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PlacesClient {
    private static final String DATA_FILE = "stubs/standin/places.json";

    /**
     * Reads a local JSON file instead of asking the Places service, and ignores the session token;
     * an unknown id fails with status 404, and any read or parse error fails with status 500.
     */
    public Task<FetchPlaceResponse> fetchPlace(String placeId, AutocompleteSessionToken sessionToken) {
        try {
            JSONObject places = new JSONObject(new String(Files.readAllBytes(Paths.get(DATA_FILE)), StandardCharsets.UTF_8));
            JSONArray parts = places.optJSONArray(placeId);
            if (parts == null) {
                return Task.forException(new ApiException(new Status(404, "NOT_FOUND: " + placeId)));
            }
            List<AddressComponent> components = new ArrayList<>();
            for (int i = 0; i < parts.length(); i++) {
                JSONObject part = parts.getJSONObject(i);
                List<String> types = new ArrayList<>();
                JSONArray typeArray = part.getJSONArray("types");
                for (int j = 0; j < typeArray.length(); j++) {
                    types.add(typeArray.getString(j));
                }
                components.add(new AddressComponent(part.getString("name"), part.optString("shortName", null), types));
            }
            return Task.forResult(FetchPlaceResponse.newInstance(new Place(AddressComponents.newInstance(components))));
        } catch (Exception e) {
            return Task.forException(new ApiException(new Status(500, "ERROR: " + e.getMessage())));
        }
    }
}
