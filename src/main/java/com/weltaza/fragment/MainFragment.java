/*
 * Main screen: a ViewPager of answer tabs kept in step with a MaterialTabHost, plus a banner that
 * is shown or hidden according to App.spManager.isBanner(). onCreateView binds the views, loads
 * titles and colours, builds the pager and tabs, then sets up the banner. That order matters
 * because setView reads titles and displayBanner reads adView. Page swipes select the matching tab
 * and log a page view, while tab taps move the pager. A ChangeBannerOnEvent makes the screen
 * re-read the banner setting.
 */
package com.weltaza.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltaza.App;
import com.weltaza.R;
import com.weltaza.event.ChangeBannerOnEvent;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import it.neokree.materialtabs.MaterialTab;
import it.neokree.materialtabs.MaterialTabHost;
import it.neokree.materialtabs.MaterialTabListener;

public class MainFragment extends BaseFragment implements MaterialTabListener {

    private ViewPager pager;
    private MaterialTabHost tabHost;
    private FragmentStatePagerAdapter fragmentStatePagerAdapter;
    private String[] titles;
    private int[] colors;
    private AdView adView;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main, container, false);

        // initView binds pager, tabHost and adView; initData loads titles, which setView uses for
        // the page count and tab labels; displayBanner needs adView.
        initView(view);
        initData();
        setView();
        displayBanner();
        return view;
    }

    /**
     * Hands the received instance to the inherited removeStickyEvent, logs the current banner
     * setting, then reapplies it.
     */
    public void onEvent(ChangeBannerOnEvent changeBannerOnEvent) {
        removeStickyEvent(changeBannerOnEvent);

        App.analyticUtils.sendEvent("ad", "change ad", "banner=" + App.spManager.isBanner());
        displayBanner();

    }

    /**
     * In banner mode, makes the ad view visible, attaches a logging listener and requests a new
     * ad, so each call starts another load. Otherwise it hides the view with GONE, so it takes no
     * layout space.
     */
    private void displayBanner() {
        if (App.spManager.isBanner()) {
            adView.setVisibility(View.VISIBLE);
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Only logs each banner stage; a failure with error code 3 is logged as failed=3.
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                    App.analyticUtils.sendEvent("ad", "banner", "loaded");
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    App.analyticUtils.sendEvent("ad", "banner", "opened");
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    super.onAdFailedToLoad(errorCode);
                    App.analyticUtils.sendEvent("ad", "banner", "failed=" + errorCode);
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    App.analyticUtils.sendEvent("ad", "banner", "closed");
                }

                @Override
                public void onAdLeftApplication() {
                    super.onAdLeftApplication();
                    App.analyticUtils.sendEvent("ad", "banner", "onAdLeftApplication");
                }
            });
            App.analyticUtils.sendEvent("ad", "banner", "start");
            adView.loadAd(adRequest);
        } else {
            adView.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // The titles array sets the tab count, because getCount returns titles.length.
        titles = getResources().getStringArray(R.array.titles);
        colors = getResources().getIntArray(R.array.colors_tab);
    }

    private void setView() {

        // Uses the child fragment manager because the pages are nested inside this fragment.
        fragmentStatePagerAdapter = new FragmentStatePagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                BaseDataFragment fragment;
                switch (position) {
                    case 0:
                        fragment = InfoFragment.newInstance();
                        break;
                    case 1:
                        fragment = WeltazaFragment.newInstance();
                        break;
                    case 2:
                        fragment = WhereFragment.newInstance();
                        break;
                    case 3:
                        fragment = CanIFragment.newInstance();
                        break;
                    default:
                        fragment = InfoFragment.newInstance();
                        break;
                }
                return fragment;
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        };

        pager.setAdapter(fragmentStatePagerAdapter);

        // Keeps the tab strip in step with swipes; positions above 3 log nothing but still select
        // their tab.
        pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {

                switch (position) {
                    case 0:

                        App.analyticUtils.sendPageViews("Info Screen");
                        break;
                    case 1:

                        App.analyticUtils.sendPageViews("Date Screen");
                        break;
                    case 2:

                        App.analyticUtils.sendPageViews("Where Screen");
                        break;
                    case 3:

                        App.analyticUtils.sendPageViews("Can Screen");
                        break;
                }
                tabHost.setSelectedNavigationItem(position);


            }
        });
        // Keeps up to five pages alive on each side of the current one, so with four pages every
        // page stays created and none is rebuilt on swipe.
        pager.setOffscreenPageLimit(5);

        // One tab per page, labelled from titles in page order; this fragment receives the tab
        // callbacks.
        for (int i = 0; i < fragmentStatePagerAdapter.getCount(); i++) {
            tabHost.addTab(
                    tabHost.newTab()
                            .setText(titles[i])
                            .setTabListener(this));
        }
    }

    private void initView(View view) {
        tabHost = view.findViewById(R.id.materialTabHost);
        pager = view.findViewById(R.id.viewpager);
        adView = view.findViewById(R.id.adView);
    }


    @Override
    public void onTabSelected(MaterialTab tab) {
        // Tab position maps directly to page index; when the page changes, the page listener
        // selects the same tab.
        pager.setCurrentItem(tab.getPosition());


    }

    @Override
    public void onTabReselected(MaterialTab materialTab) {

    }

    @Override
    public void onTabUnselected(MaterialTab materialTab) {

    }

}
