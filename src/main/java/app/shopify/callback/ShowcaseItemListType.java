package app.shopify.callback;

import io.swagger.client.model.ShowcaseItemDto;
import reflection.TypeCapture;

import java.util.ArrayList;

/**
 * Captures the generic list type used to parse the cached showcase JSON.
 */
public class ShowcaseItemListType extends TypeCapture<ArrayList<ShowcaseItemDto>> {

    /**
     * Subclassing keeps ArrayList<ShowcaseItemDto> as a generic superclass, which stays readable
     * at runtime, unlike ArrayList.class.
     */
    public ShowcaseItemListType(CollectionPresenter presenter) {

    }
}
