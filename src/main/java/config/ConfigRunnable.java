/*
 * Saves the loaded initial-data config as JSON in the presenter's preferences, then passes it to
 * the presenter.
 */
package config;

import app.shopify.callback.CollectionPresenter;
import app.shopify.callback.InitialDataCallback;

import io.swagger.client.model.InitialDataConfigDto;

/**
 * Caches the loaded initial data under "initialDataJson", the key ConfigLoadTask falls back to,
 * then hands it to the presenter.
 */
public final class ConfigRunnable implements Runnable {
    public final InitialDataCallback target;
    public final InitialDataConfigDto config;

    public ConfigRunnable(InitialDataCallback target, InitialDataConfigDto config) {
        this.target = target;
        this.config = config;
    }

    @Override
    public void run() {
        CollectionPresenter presenter = target.owner;
        // Serialized with the presenter's Gson and saved with apply, which writes in the
        // background. The cache is updated before the presenter reacts.
        presenter.preferences.edit().putString("initialDataJson", presenter.getGson().toJson(config)).apply();
        // Runs after the save is queued, so a reload started here can already fall back to the new
        // JSON.
        presenter.onInitialDataLoaded(config);
    }
}
