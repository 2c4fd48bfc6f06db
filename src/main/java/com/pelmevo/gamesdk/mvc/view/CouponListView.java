/*
 * Shows coupons in three ViewPager pages (usable, used and expired), each a CanUseCommonFragment,
 * under a tab row. Each tab's label, count and indicator views are kept in three parallel lists
 * indexed by page. Tab taps move the pager, and onPageSelected then highlights the matching tab
 * and starts a page's first network load while its fragment is still flagged isFirstOpen. Setup
 * runs in a fixed order: views are found, then pages and counts are filled, then clicks are bound.
 * The close area reports through CouponListCallback.onReturn.
 */
package com.pelmevo.gamesdk.mvc.view;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.pelmevo.gamesdk.PelmevoGamesApi;
import com.pelmevo.gamesdk.adapter.LazyFragmentPagerAdapter;
import com.pelmevo.gamesdk.bean.PersonCentre;
import com.pelmevo.gamesdk.interfaces.callbacks.CouponListCallback;
import com.pelmevo.gamesdk.mvc.view.fragment.BaseLazyNetworkFragment;
import com.pelmevo.gamesdk.mvc.view.fragment.CanUseCommonFragment;
import com.pelmevo.gamesdk.utils.ResourceUtil;

import java.util.ArrayList;

/**
 * 优惠券
 */

public class CouponListView extends BaseView implements ViewPager.OnPageChangeListener, View.OnClickListener {

    LazyFragmentPagerAdapter pagerAdapter;
    /**
     * fragments, tabTexts, countTexts and indicatorViews share one index: 0 is usable, 1 is used
     * and 2 is expired.
     */
    ArrayList<BaseLazyNetworkFragment> fragments;
    FragmentManager fragmentManager;
    ArrayList<TextView> tabTexts;
    ArrayList<TextView> countTexts;
    ArrayList<View> indicatorViews;
    /**
     * Index of the highlighted tab; it starts at 0 and changes only in selectTab.
     */
    int currentIndex;
    int tabCount;

    TextView accountText;
    TextView canUseTab, usedTab, overdueTab;
    TextView canUseCount, usedCount, overdueCount;
    RelativeLayout canUseLayout, usedLayout, overdueLayout, closeLayout;
    View canUseSection, usedSection, overdueSection;
    Context context;
    CouponListCallback listener;
    public ViewPager viewPager;
    PersonCentre personCentre;

    public CouponListView(Context context,
                          final CouponListCallback listener, FragmentManager fm, PersonCentre personCentre) {
        this.context = context;
        this.listener = listener;
        this.fragmentManager = fm;
        this.personCentre = personCentre;
        initViews();
        setupPages();
        bindClicks();
    }

    @Override
    public View getView() {
        return rootView;
    }

    @Override
    public View getFooterView() {
        return null;
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Tabs only move the pager, with smooth scrolling, and the highlight follows from
        // onPageSelected.
        if (i == canUseLayout.getId()) {
            viewPager.setCurrentItem(0, true);

        } else if (i == usedLayout.getId()) {
            viewPager.setCurrentItem(1, true);

        } else if (i == overdueLayout.getId()) {
            viewPager.setCurrentItem(2, true);

        } else if (i == closeLayout.getId()) {
            // A null listener makes the close tap do nothing.
            if (listener == null) {
                return;
            } else {
                listener.onReturn();
            }
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Selecting the page that is already current skips the highlight loops but still checks
        // the lazy-load flag.
        if (this.currentIndex != position) {

            selectTab(position);
        }
        if (fragments.get(position).isFirstOpen) {
            fragments.get(position).getSubFirstNetData();
        }
    }

    /**
     * Marks exactly one item as selected in each parallel list, comparing by reference. The index
     * must be 0 to 2, or get throws IndexOutOfBoundsException.
     */
    private void selectTab(int index) {

        currentIndex = index;
        for (TextView tv : tabTexts) {
            if (tabTexts.get(index) == tv) {
                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }

        for (TextView tv : countTexts) {

            if (countTexts.get(index) == tv) {

                tv.setSelected(true);
            } else {
                tv.setSelected(false);
            }
        }

        for (View iv : indicatorViews) {

            if (indicatorViews.get(index) == iv) {

                iv.setSelected(true);

            } else {
                iv.setSelected(false);
            }
        }

    }

    private void initViews() {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(ResourceUtil.getLayoutId(context, "trl_personcoupon_layout"), null);

        closeLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_guanbi_trl"));

        accountText = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_account"));

        viewPager = (ViewPager) rootView.findViewById(ResourceUtil.getViewId(context, "view_pager"));
        // 可用
        canUseTab = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_canuse"));
        canUseCount = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_cannum"));
        // 已用
        usedTab = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_haduse"));
        usedCount = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_hadnum"));
        // 过期
        overdueTab = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_overuse"));
        overdueCount = (TextView) rootView.findViewById(ResourceUtil.getViewId(context, "tv_overnum"));

        canUseLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_canuse"));
        usedLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_haduse"));
        overdueLayout = (RelativeLayout) rootView.findViewById(ResourceUtil.getViewId(context, "rl_overuse"));

        canUseSection = rootView.findViewById(ResourceUtil.getViewId(context, "ll_canuse"));
        usedSection = rootView.findViewById(ResourceUtil.getViewId(context, "ll_haduse"));
        overdueSection = rootView.findViewById(ResourceUtil.getViewId(context, "ll_overuse"));

    }

    private void setupPages() {

        // The account name comes from the session user, so a logged-in session is required here.
        accountText.setText(PelmevoGamesApi.getInstance().getmSessionManager().getUser().getmName());

        // Counts are wrapped in parentheses; for example, an unused count of 4 shows "(4)".
        canUseCount.setText("(" + personCentre.getData().getVoucher_unused() + ")");
        usedCount.setText("(" + personCentre.getData().getVoucher_used() + ")");
        overdueCount.setText("(" + personCentre.getData().getVoucher_expire() + ")");

        fragments = new ArrayList<BaseLazyNetworkFragment>();

        tabTexts = new ArrayList<TextView>();
        countTexts = new ArrayList<TextView>();
        indicatorViews = new ArrayList<View>();

        // The argument is the page index, which matches the tab order.
        fragments.add(CanUseCommonFragment.getInstance(0));
        fragments.add(CanUseCommonFragment.getInstance(1));
        fragments.add(CanUseCommonFragment.getInstance(2));


        // Only the first page loads now and is flagged as opened. Pages 1 and 2 keep isFirstOpen
        // true, so their data is fetched on their first selection.
        for (int i = 0; i < 3; i++) {
            fragments.get(i).mContext = context;

            BaseLazyNetworkFragment fragment = fragments.get(i);
            if (i == 0) {
                fragment.isFirstOpen = false;
                fragments.get(i).getSubFirstNetData();
            } else {
                fragment.isFirstOpen = true;
            }


        }

        tabTexts.add(canUseTab);
        tabTexts.add(usedTab);
        tabTexts.add(overdueTab);

        countTexts.add(canUseCount);
        countTexts.add(usedCount);
        countTexts.add(overdueCount);

        indicatorViews.add(canUseSection);
        indicatorViews.add(usedSection);
        indicatorViews.add(overdueSection);

        pagerAdapter = new LazyFragmentPagerAdapter(fragments, fragmentManager);
        viewPager.setAdapter(pagerAdapter);
        // With three pages the limit is 2, so every page is kept on both sides of the current one
        // and loaded data is not dropped when swiping.
        viewPager.setOffscreenPageLimit(fragments.size() - 1);
        viewPager.setOnPageChangeListener(this);
        viewPager.setCurrentItem(0);

        // This call is needed because currentIndex already equals 0, so any onPageSelected(0)
        // would skip selectTab and leave no tab highlighted.
        selectTab(0);
    }

    /**
     * Called last, after initViews has found every layout it registers.
     */
    private void bindClicks() {
        canUseLayout.setOnClickListener(this);
        usedLayout.setOnClickListener(this);
        overdueLayout.setOnClickListener(this);
        closeLayout.setOnClickListener(this);
    }

}
