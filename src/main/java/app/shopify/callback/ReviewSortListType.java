package app.shopify.callback;

import io.swagger.client.model.ReviewSortDto;
import reflection.TypeCapture;

import java.util.ArrayList;

/**
 * Captures the generic list type used to parse the cached review sort JSON.
 */
public class ReviewSortListType extends TypeCapture<ArrayList<ReviewSortDto>> {

    public ReviewSortListType(CollectionPresenter presenter) {
    }
}
