package app.dispatch;

/**
 * Applies product translations on the main looper. Each item's index picks the product in items.
 */
public class TranslateRunnable implements java.lang.Runnable {
    public final boolean success;
    public final java.lang.Object[] values;
    public final java.util.ArrayList fields;
    public final java.util.List items;
    public final app.shopify.callback.TranslationCallback callback;

    public TranslateRunnable(boolean success, java.lang.Object[] values, java.util.ArrayList fields, java.util.List items, app.shopify.callback.TranslationCallback callback) {
        this.success = success;
        this.values = values;
        this.fields = fields;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public void run() {
        if (success) {
            for (i18n.TranslationItem translation : callbacks.TranslationClient.parseTranslations((org.json.JSONObject) values[0], fields)) {
                if (!translation.section.equals("product")) {
                    continue;
                }
                model.ProductEntity target = (model.ProductEntity) items.get(translation.index);
                if (translation.key.equals("keyName")) {
                    target.setName(translation.result);
                } else if (translation.key.equals("keyDesc")) {
                    target.setDescription(translation.result);
                } else if (translation.key.equals("keyVariantType")) {
                    ((model.ProductVariantType) target.getVariantTypes().get(translation.subIndex)).setName(translation.result);
                } else if (translation.key.equals("keyVariantInfo")) {
                    ((model.ProductVariantInfo) ((model.ProductVariantGroup) target.getVariantGroups().get(translation.subIndex)).getVariantInfos().get(translation.innerIndex)).setName(translation.result);
                }
            }
        }
        callback.onResult(true, items);
    }
}
