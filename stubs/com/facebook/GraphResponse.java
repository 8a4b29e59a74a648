// Stand-in for the social SDK's graph response: the reply body as JSON, null when there is none.
package com.facebook;

import org.json.JSONObject;

public final class GraphResponse {
    public final JSONObject jsonObject;

    public GraphResponse(JSONObject body) {
        this.jsonObject = body;
    }
}
