/*
 * One static check that ProductStore reads to choose between translating lists and saving them
 * directly.
 */
package app.callbacks;

public class FeatureFlags {
    /**
     * True when a translation integration is set up, so that pages go through TranslationSender.
     */
    public static boolean isEnabled() {
        return model.IntegrationModel.isLangShopEnabled() || model.IntegrationModel.isAutoTranslateEnabled();
    }
}
