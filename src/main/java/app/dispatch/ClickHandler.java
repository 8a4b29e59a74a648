/*
 * Routes clicks from many unrelated screens through one View.OnClickListener: each constructor
 * binds a fixed clickType to the one object it accepts, and onClick() switches on that number,
 * casts target back and runs that screen's action. The actions include closing or going back,
 * handing a selection back with setResult() before finishing, starting another activity or a scan,
 * writing shared preferences, changing player track selection and showing a confirm dialog. Each
 * constructor's parameter type and the case it selects must stay paired, since onClick() trusts
 * the cast; 29 has no case of its own and falls to the quick-add branch.
 */
package app.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.internal.WebDialog;
import com.facebook.login.DeviceAuthDialog;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.matkit.MatkitApplication;
import com.matkit.base.activity.BlogArticleDetailActivity;
import com.matkit.base.activity.CaptureActivityPortrait;
import com.matkit.base.activity.ChooseVariantActivity;
import com.matkit.base.activity.CommonCategoryActivity;
import com.matkit.base.activity.CommonChooseCurrencyActivity;
import com.matkit.base.activity.CommonChooseLanguageAndCurrencyActivity;
import com.matkit.base.activity.CommonCreateOrderActivity;
import com.matkit.base.activity.CommonFiltersActivity;
import com.matkit.base.activity.CommonMultiStoreListActivity;
import com.matkit.base.activity.CommonOrderNoteActivity;
import com.matkit.base.activity.CommonPolicyInfoActivity;
import com.matkit.base.activity.CommonPreviewWebViewActivity;
import com.matkit.base.activity.CommonProfileDetailActivity;
import com.matkit.base.activity.CommonSearchFilterActivity;
import com.matkit.base.activity.CommonSelectShippingActivity;
import com.matkit.base.activity.CommonSignUpActivity;
import com.matkit.base.activity.CustomizeProductDetailActivity;
import com.matkit.base.activity.ScanActivity;
import com.matkit.base.activity.chat.ChatScreen;
import com.matkit.base.adapter.CommonGroupMenuAdapter;
import com.matkit.base.adapter.ShopifyCurrencyAdapter;
import com.matkit.base.fragment.AllCollectionType2Fragment;
import com.matkit.base.fragment.AllCollectionType4Fragment;
import com.matkit.base.fragment.BaseFragment;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.base.fragment.CommonShippingFragment;
import com.matkit.base.fragment.QuickAddToCartBottomSheetFragment;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.Constants;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;

import app.callbacks.AlertDialogHelper;
import app.callbacks.RealmQueries;
import model.IntegrationModel;
import app.res.R;
import app.scan.ScanIntentBuilder;
import app.transfer.DataBundle;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Chosen by the constructor from the target's type; onClick() uses it as the only key for how
     * target is cast and what runs.
     */
    public final int clickType;
    /**
     * The screen, dialog, adapter or player view the click acts on, kept as Object and cast back
     * in each case.
     */
    public final Object target;

    @Override
    public final void onClick(View view) {
        int clickType = this.clickType;
        // Every case ends in break, so exactly one action runs per click.
        switch (clickType) {
            case 0:
                WebDialog webDialog = (WebDialog) target;
                webDialog.cancel();
                break;
            case 1:
                DeviceAuthDialog authDialog = (DeviceAuthDialog) target;
                authDialog.onCancel();
                break;
            case 2:
                StyledPlayerControlView.onFullScreenButtonClicked((StyledPlayerControlView) target, view);
                break;
            case 3:
                StyledPlayerControlView.AudioTrackSelectionAdapter settingsAdapter = (StyledPlayerControlView.AudioTrackSelectionAdapter) target;
                Player player = settingsAdapter.controlView.player;
                if (player != null) {
                    com.google.android.exoplayer2.trackselection.TrackSelectionParameters parameters = player.getTrackSelectionParameters();
                    com.google.common.collect.ImmutableMap overrides = parameters.trackSelectionOverrides.overrides;
                    // The overrides arrive as an ImmutableMap, so they are copied into a HashMap
                    // whose entries the loop below can remove.
                    HashMap overrideMap = new HashMap<>(overrides);
                    Iterator iterator = overrideMap.values().iterator();

                    // Drop every override of track type 1
                    while (iterator.hasNext()) {
                        if (((com.google.android.exoplayer2.trackselection.TrackSelectionOverrides.TrackSelectionOverride) iterator.next()).getTrackType() == 1) {
                            iterator.remove();
                        }
                    }

                    // Rebuilding the overrides from the filtered map and removing 1 from the
                    // disabled set together clear every forced or disabled setting for track type
                    // 1.
                    com.google.android.exoplayer2.trackselection.TrackSelectionOverrides trackOverrides =
                            new com.google.android.exoplayer2.trackselection.TrackSelectionOverrides(overrideMap, null);
                    HashSet disabledTypes = new HashSet<>(parameters.disabledTrackTypes);
                    disabledTypes.remove(1);
                    Player currentPlayer = settingsAdapter.controlView.player;
                    // The new parameters are built from the current ones, so overrides and
                    // disabled entries for other track types survive.
                    currentPlayer.setTrackSelectionParameters(parameters.buildUpon().setTrackSelectionOverrides(trackOverrides).setDisabledTrackTypes(disabledTypes).build());
                    StyledPlayerControlView controlView = settingsAdapter.controlView;
                    StyledPlayerControlView.SettingsAdapter settingsList = controlView.settingsAdapter;
                    String autoLabel = controlView.getResources()
                            .getString(com.google.android.exoplayer2.ui.R.string.exo_track_selection_auto);
                    // Entry 1 of the settings list's sub-texts gets the library's
                    // automatic-selection string before the settings popup is dismissed; with a
                    // null player none of this happens.
                    settingsList.subTexts[1] = autoLabel;
                    settingsAdapter.controlView.settingsWindow.dismiss();
                }
                break;
            case 4:
                com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager.onOverflowButtonClick((com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager) target, view);
                break;
            case 5:
                BlogArticleDetailActivity articleActivity = (BlogArticleDetailActivity) target;
                articleActivity.onBackPressed();
                break;
            case 6:
                Activity activity = (CaptureActivityPortrait) target;
                activity.onBackPressed();
                break;
            case 7:
                ChooseVariantActivity variantActivity = (ChooseVariantActivity) target;
                // parseInt throws NumberFormatException if the field holds anything but an
                // integer, such as empty text.
                int quantity = Integer.parseInt(variantActivity.quantityText.getText().toString());
                // The decrement stops at 1: text 3 becomes 2, while 1 stays 1.
                if (quantity > 1) {
                    --quantity;
                }

                variantActivity.quantityText.setText(String.valueOf(quantity));
                break;
            case 8:
                CommonCategoryActivity categoryActivity = (CommonCategoryActivity) target;
                categoryActivity.onBackPressed();
                break;
            case 9:
                CommonChooseCurrencyActivity currencyActivity = (CommonChooseCurrencyActivity) target;
                RecyclerView currencyList = currencyActivity.currencyList;
                // When the list and its adapter exist and the picked currency code equals the
                // app's current one, the screen just goes back with no result set.
                if (currencyList != null && currencyList.getAdapter() != null
                        && ((ShopifyCurrencyAdapter) currencyActivity.currencyList.getAdapter()).selectedCurrency.code
                                .equals(MatkitApplication.instance.getCurrency().code)) {
                    currencyActivity.onBackPressed();
                } else {
                    // Switches the stored language between "en" and the third configured language
                    String languageCode = IntegrationModel.getLanguages().get(2).getCode();
                    if (MatkitApplication.instance.preferences.getString("languageCode", "en").equals("en")) {
                        // commit() writes synchronously, so the new language is stored before the
                        // screen goes back.
                        MatkitApplication.instance.preferences.edit().putString("languageCode", languageCode).commit();
                    } else {
                        MatkitApplication.instance.preferences.edit().putString("languageCode", "en").commit();
                    }

                    Intent resultIntent = new Intent();
                    resultIntent.putExtra("currencyCode",
                            ((ShopifyCurrencyAdapter) currencyActivity.currencyList.getAdapter()).selectedCurrency);
                    // The selected currency travels under "currencyCode".
                    currencyActivity.setResult(Activity.RESULT_OK, resultIntent);
                    currencyActivity.onBackPressed();
                }
                break;
            case 10:
                CommonChooseLanguageAndCurrencyActivity languageActivity = (CommonChooseLanguageAndCurrencyActivity) target;
                languageActivity.saveSelection();
                break;
            case 11:
                activity = (CommonCreateOrderActivity) target;
                activity.finish();
                break;
            case 12:
                CommonFiltersActivity filtersActivity = (CommonFiltersActivity) target;
                filtersActivity.onBackPressed();
                break;
            case 13:
                CommonMultiStoreListActivity storeListActivity = (CommonMultiStoreListActivity) target;
                // commit() reports whether the write succeeded; only then is RESULT_OK set and the
                // list closed, otherwise the screen stays open.
                boolean saved = MatkitApplication.instance.preferences.edit()
                        .putString("multiStoreSelectedStore", storeListActivity.selectedStore.code).commit();
                if (saved) {
                    storeListActivity.setResult(Activity.RESULT_OK);
                    storeListActivity.finish();
                }
                break;
            case 14:
                CommonOrderNoteActivity orderNoteActivity = (CommonOrderNoteActivity) target;
                orderNoteActivity.onBackPressed();
                break;
            case 15:
                activity = (CommonPolicyInfoActivity) target;
                activity.finish();
                break;
            case 16:
                CommonPreviewWebViewActivity previewActivity = (CommonPreviewWebViewActivity) target;
                Intent previewIntent = new Intent(previewActivity, CommonPreviewWebViewActivity.class);
                previewIntent.putExtra("from", "create_push_notification");
                // Starts a new instance of this same activity, tagged through the from extra, with
                // request code 1 so its result returns to this one.
                previewActivity.startActivityForResult(previewIntent, 1);
                break;
            case 17:
                CommonProfileDetailActivity profileDetailActivity = (CommonProfileDetailActivity) target;
                profileDetailActivity.onBackPressed();
                break;
            case 18:
                CommonSearchFilterActivity searchFilterActivity = (CommonSearchFilterActivity) target;
                ScanIntentBuilder scanBuilder = new ScanIntentBuilder(searchFilterActivity);
                scanBuilder.captureActivity = CaptureActivityPortrait.class;
                Boolean orientationLocked = Boolean.FALSE;
                // startScan() is called last, after the capture activity and the orientation flag
                // are set on the builder.
                scanBuilder.extras.put("SCAN_ORIENTATION_LOCKED", orientationLocked);
                scanBuilder.startScan();
                break;
            case 19:
                CommonSelectShippingActivity shippingActivity = (CommonSelectShippingActivity) target;
                // The result reuses the intent that started this screen and adds the selected rate
                // to it.
                Intent shippingIntent = shippingActivity.getIntent();
                DataBundle bundle = DataBundle.create();
                com.shopify.buy3.Storefront.ShippingRate shippingRate = shippingActivity.selectedShippingRate;
                // The rate sits under the same key both inside the bundle and as the intent extra;
                // code reading the result must use this exact key string.
                bundle.values.put("shipppingRate", shippingRate);
                shippingIntent.putExtra("shipppingRate", bundle.build());
                // The caller receives result code 500 rather than RESULT_OK, so its check must
                // compare against that value.
                shippingActivity.setResult(500, shippingIntent);
                shippingActivity.finish();
                break;
            case 20:
                CommonSignUpActivity signUpActivity = (CommonSignUpActivity) target;
                // The button is disabled before signUp() so repeated taps
                // cannot start a second request while progress shows.
                signUpActivity.progressView.setVisibility(View.VISIBLE);
                signUpActivity.signUpButton.setEnabled(false);
                signUpActivity.signUp();
                break;
            case 21:
                CustomizeProductDetailActivity productDetailActivity = (CustomizeProductDetailActivity) target;
                productDetailActivity.onBackPressed();
                break;
            case 22:
                ScanActivity scanActivity = (ScanActivity) target;
                scanActivity.handleScanClick();
                break;
            case 23:
                ChatScreen chatScreen = (ChatScreen) target;
                String message = chatScreen.messageInput.getText().toString();
                // Whitespace-only text is ignored and left in the field; otherwise the untrimmed
                // text is sent, and only then is the field cleared.
                if (!TextUtils.isEmpty(message.trim())) {
                    chatScreen.sendMessage(message);
                    chatScreen.messageInput.setText("");
                }
                break;
            case 24:
                CommonGroupMenuAdapter groupMenuAdapter = (CommonGroupMenuAdapter) target;
                Intent languageIntent = new Intent(groupMenuAdapter.activity, CommonChooseLanguageAndCurrencyActivity.class);
                // The chooser is started from the adapter's activity, so request code 900 comes
                // back to that activity's onActivityResult().
                groupMenuAdapter.activity.startActivityForResult(languageIntent, 900);
                break;
            case 25:
                BaseFragment type2Fragment = (AllCollectionType2Fragment) target;
                // Opens the product list as TYPE1 with every optional argument null.
                AppUtils.openList(type2Fragment.getBaseActivity(), "TYPE1", null, null, null, null,
                        Constants.ItemType.PRODUCT.toString());
                break;
            case 26:
                AllCollectionType4Fragment type4Fragment = (AllCollectionType4Fragment) target;
                String collectionId = type4Fragment.collectionId;
                String name;
                // The collection is looked up twice, once to test and once to read its name; a
                // null id or an unknown collection opens the list with a null name.
                if (collectionId != null && RealmQueries.findCollection(collectionId) != null) {
                    name = RealmQueries.findCollection(type4Fragment.collectionId).getName();
                } else {
                    name = null;
                }

                AppUtils.openList(type4Fragment.getBaseActivity(), "TYPE1", null, name, null, null,
                        Constants.ItemType.PRODUCT.toString());
                break;
            case 27:
                CommonProfileFragment profileFragment = (CommonProfileFragment) target;
                AlertDialogHelper dialogHelper = new AlertDialogHelper(profileFragment.getBaseActivity());
                Resources resources = MatkitApplication.instance.getResources();
                int alertTitleLogout = R.string.alert_title_logout;
                // The title and the upper-cased first button label come from the same logout
                // string, and the cancel label is upper-cased as well.
                dialogHelper.showConfirmDialog(resources.getString(alertTitleLogout),
                        MatkitApplication.instance.getResources().getString(R.string.logout_alert_message),
                        new androidx.constraintlayout.helper.widget.DispatchRunnable(profileFragment),
                        MatkitApplication.instance.getResources().getString(alertTitleLogout).toUpperCase(),
                        MatkitApplication.instance.getResources().getString(R.string.button_title_cancel).toUpperCase());
                break;
            case 28:
                CommonShippingFragment shippingFragment = (CommonShippingFragment) target;
                // shippingTab is set to 1 while the second tab is shown; the first tab's layout is
                // hidden.
                MatkitApplication.instance.shippingTab = 1;
                shippingFragment.firstTabLayout.setVisibility(View.GONE);
                shippingFragment.secondTabLayout.setVisibility(View.VISIBLE);
                shippingFragment.selectTab(shippingFragment.secondTabButton, shippingFragment.secondTabText);
                shippingFragment.deselectTab(shippingFragment.firstTabButton, shippingFragment.firstTabText);
                break;
            default:
                // Reached for clickType 29, the only value set by a constructor that has no case
                // above.
                QuickAddToCartBottomSheetFragment quickAddFragment = (QuickAddToCartBottomSheetFragment) target;
                // Nothing happens unless the product is found in the default Realm instance.
                if (RealmQueries.findProduct(io.realm.Realm.getDefaultInstance(), quickAddFragment.product.getProductId()) != null) {
                    // The sheet is dismissed first, and the product screen is then started from
                    // the fragment's context.
                    quickAddFragment.dismiss();
                    quickAddFragment.product.getProductId();
                    Intent productIntent = new Intent(quickAddFragment.getContext(),
                            AppUtils.getActivityClass("productDetail", true));
                    productIntent.putExtra("productId", quickAddFragment.product.getProductId());
                    // The id list and position come from static fields of the fragment class, so
                    // every instance sends the same values rather than values read from this one.
                    String[] ids = QuickAddToCartBottomSheetFragment.productIds;
                    productIntent.putExtra("productIdList", ids);
                    int position = QuickAddToCartBottomSheetFragment.position;
                    productIntent.putExtra("position", position);
                    quickAddFragment.getContext().startActivity(productIntent);
                }
        }

    }

    /**
     * Each constructor fixes clickType to the onClick() case for its parameter type; the number
     * alone decides the branch.
     */
    public ClickHandler(WebDialog dialog) {
        this.clickType = 0;
        this.target = dialog;
    }

    public ClickHandler(DeviceAuthDialog dialog) {
        this.clickType = 1;
        this.target = dialog;
    }

    /**
     * Declared before the constructor that sets 2, yet sets 3; declaration order has no effect on
     * routing.
     */
    public ClickHandler(StyledPlayerControlView.AudioTrackSelectionAdapter settingsAdapter) {
        this.clickType = 3;
        this.target = settingsAdapter;
    }

    public ClickHandler(StyledPlayerControlView controlView) {
        this.clickType = 2;
        this.target = controlView;
    }

    public ClickHandler(com.google.android.exoplayer2.ui.StyledPlayerControlViewLayoutManager layoutManager) {
        this.clickType = 4;
        this.target = layoutManager;
    }

    public ClickHandler(BlogArticleDetailActivity activity) {
        this.clickType = 5;
        this.target = activity;
    }

    public ClickHandler(CaptureActivityPortrait activity) {
        this.clickType = 6;
        this.target = activity;
    }

    public ClickHandler(ChooseVariantActivity activity) {
        this.clickType = 7;
        this.target = activity;
    }

    public ClickHandler(CommonCategoryActivity activity) {
        this.clickType = 8;
        this.target = activity;
    }

    public ClickHandler(CommonChooseCurrencyActivity activity) {
        this.clickType = 9;
        this.target = activity;
    }

    public ClickHandler(CommonChooseLanguageAndCurrencyActivity activity) {
        this.clickType = 10;
        this.target = activity;
    }

    public ClickHandler(CommonCreateOrderActivity activity) {
        this.clickType = 11;
        this.target = activity;
    }

    public ClickHandler(CommonFiltersActivity activity) {
        this.clickType = 12;
        this.target = activity;
    }

    public ClickHandler(CommonMultiStoreListActivity activity) {
        this.clickType = 13;
        this.target = activity;
    }

    public ClickHandler(CommonOrderNoteActivity activity) {
        this.clickType = 14;
        this.target = activity;
    }

    public ClickHandler(CommonPolicyInfoActivity activity) {
        this.clickType = 15;
        this.target = activity;
    }

    public ClickHandler(CommonPreviewWebViewActivity activity) {
        this.clickType = 16;
        this.target = activity;
    }

    public ClickHandler(CommonProfileDetailActivity activity) {
        this.clickType = 17;
        this.target = activity;
    }

    public ClickHandler(CommonSearchFilterActivity activity) {
        this.clickType = 18;
        this.target = activity;
    }

    public ClickHandler(CommonSelectShippingActivity activity) {
        this.clickType = 19;
        this.target = activity;
    }

    public ClickHandler(CommonSignUpActivity activity) {
        this.clickType = 20;
        this.target = activity;
    }

    public ClickHandler(CustomizeProductDetailActivity activity) {
        this.clickType = 21;
        this.target = activity;
    }

    public ClickHandler(ScanActivity activity) {
        this.clickType = 22;
        this.target = activity;
    }

    public ClickHandler(ChatScreen chatScreen) {
        this.clickType = 23;
        this.target = chatScreen;
    }

    public ClickHandler(CommonGroupMenuAdapter adapter) {
        this.clickType = 24;
        this.target = adapter;
    }

    public ClickHandler(AllCollectionType2Fragment fragment) {
        this.clickType = 25;
        this.target = fragment;
    }

    public ClickHandler(AllCollectionType4Fragment fragment) {
        this.clickType = 26;
        this.target = fragment;
    }

    public ClickHandler(CommonProfileFragment fragment) {
        this.clickType = 27;
        this.target = fragment;
    }

    public ClickHandler(CommonShippingFragment fragment) {
        this.clickType = 28;
        this.target = fragment;
    }

    /**
     * 29 has no case of its own and is handled by the default branch.
     */
    public ClickHandler(QuickAddToCartBottomSheetFragment fragment) {
        this.clickType = 29;
        this.target = fragment;
    }
}
