/*
 * Runs the home screen. onCreate starts a CollectionPresenter, and each refresh copies the
 * presenter's showcase into homeItems; if that copy is not empty, an ActivityRunner runs on the UI
 * thread. Tapping a row marks it selected, posts a task with the presenter and the row, and opens
 * the matching section. A section opens either as a fragment in the home content area or as a
 * screen of its own. A currency, store or request 900 result restarts the session, and a granted
 * call permission dials the shop.
 */
package com.matkit.theme5.activity;

import android.app.Fragment;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ListView;

import com.matkit.MatkitApplication;
import com.matkit.R;
import com.matkit.base.activity.BlogArticleDetailActivity;
import com.matkit.base.activity.CommonShowcaseUrlActivity;
import com.matkit.base.activity.MatkitBaseActivity;
import com.matkit.base.adapter.CommonGroupMenuAdapter;
import com.matkit.base.fragment.AllCollectionType2Fragment;
import com.matkit.base.fragment.AllCollectionType4Fragment;
import com.matkit.base.fragment.CommonFooterDetailFragment;
import com.matkit.base.fragment.CommonProfileFragment;
import com.matkit.base.fragment.loyalty.LoyaltyLionFragment;
import com.matkit.base.model.Currency;
import com.matkit.base.util.AppUtils;
import com.matkit.base.util.Constants;

import java.util.ArrayList;
import java.util.List;

import adapters.HomeAdapter;
import app.callbacks.ActivityRunner;
import app.shopify.callback.CollectionPresenter;
import io.swagger.client.model.ShowcaseItemDto;

/** Home: the showcase sections loaded from the backend, the first one opened, and the menu. */
public class Theme5MainActivity extends MatkitBaseActivity {
    public ListView homeListView;
    public ListView menuList;
    /**
     * refresh replaces this list instead of changing it. Row clicks read it by list position.
     */
    public List homeItems = new ArrayList();
    public HomeAdapter homeAdapter;
    public CollectionPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_theme5_main);
        getActionBar().setDisplayHomeAsUpEnabled(false);
        homeListView = findViewById(R.id.home_list);
        // The selection is stored and redrawn before the section opens, so the highlight follows
        // the tap even when the section starts a new screen.
        homeListView.setOnItemClickListener((parent, view, position, id) -> {
            homeAdapter.selectedItem = position;
            homeAdapter.notifyDataSetChanged();
            // Posted to the list's queue, so it runs after this click handler returns.
            homeListView.post(new app.runtime.TaskRunnable(presenter, position));
            openSection((ShowcaseItemDto) homeItems.get(position));
        });
        menuList = findViewById(R.id.menu_list);
        menuList.setAdapter(new CommonGroupMenuAdapter(this, getResources().getStringArray(R.array.menu_rows)));
        // Created after the views exist, since refresh reads its showcase and the click handler
        // passes it on.
        presenter = new CollectionPresenter(this);
        presenter.start();
    }

    public void refresh() {
        // The copy is a snapshot that later changes to presenter.showcase don't alter. An empty
        // showcase leaves the screen as it was.
        homeItems = new ArrayList(presenter.showcase);
        if (!homeItems.isEmpty()) {
            runOnUiThread(new ActivityRunner(this));
        }
    }

    // A language, store or currency change restarts the session; a picked currency is stored first.
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == CommonGroupMenuAdapter.CURRENCY_REQUEST) {
            // commit writes at once, so the new code is stored before the restart below is posted.
            MatkitApplication.instance.preferences.edit().putString("currencyCode", ((Currency) data.getSerializableExtra("currencyCode")).code).commit();
        }
        if (resultCode == RESULT_OK && (requestCode == 900 || requestCode == CommonGroupMenuAdapter.STORE_REQUEST || requestCode == CommonGroupMenuAdapter.CURRENCY_REQUEST)) {
            runOnUiThread(new ActivityRunner(new callbacks.ResetInvoker(this)));
        }
    }

    // Call us (media TaskRunnable 17, request 203), once allowed, calls the shop's phone.
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Android gives an empty result array when the request is cancelled, so the length check
        // keeps that case from dialing.
        if (requestCode == 203 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + presenter.shopSettings.phone)));
        }
    }

    // Back on the home quits the app.
    @Override
    public void onBackPressed() {
        new ActivityRunner((android.app.Activity) this).run();
    }

    /** Opens a section by its type: in the content area, or on its own screen. */
    public void openSection(ShowcaseItemDto section) {
        Fragment fragment;
        Bundle arguments = new Bundle();
        // String.valueOf turns a null type into the text "null", which falls to default instead of
        // failing in the switch.
        switch (String.valueOf(section.type)) {
            case "collection":
                fragment = new AllCollectionType4Fragment();
                // collection, page and loyalty pass target under their own argument key. products
                // and profile open without arguments.
                arguments.putString("collectionId", section.target);
                break;
            case "products":
                fragment = new AllCollectionType2Fragment();
                break;
            case "profile":
                fragment = new CommonProfileFragment();
                break;
            case "page":
                fragment = new CommonFooterDetailFragment();
                arguments.putString("handle", section.target);
                break;
            case "loyalty":
                fragment = new LoyaltyLionFragment();
                arguments.putString("url", section.target);
                break;
            case "category":
                // category, url and article leave the content area alone and open their own
                // screen, so they return before the fragment step.
                AppUtils.openList(this, "TYPE1", null, section.title, section.target, null, Constants.ItemType.PRODUCT.toString());
                return;
            case "url":
                startActivity(new Intent(this, CommonShowcaseUrlActivity.class).putExtra("url", section.target));
                return;
            case "article":
                // A target such as "news/summer-sale" gives the blog handle "news" and the article
                // handle "summer-sale".
                String[] handles = section.target.split("/");
                startActivity(new Intent(this, BlogArticleDetailActivity.class).putExtra("blogHandle", handles[0]).putExtra("articleHandle", handles[1]));
                return;
            // Unknown types change nothing on screen.
            default:
                return;
        }
        fragment.setArguments(arguments);
        // replace removes whatever fragment held home_content, so only one section shows at a
        // time.
        getFragmentManager().beginTransaction().replace(R.id.home_content, fragment).commit();
    }
}
