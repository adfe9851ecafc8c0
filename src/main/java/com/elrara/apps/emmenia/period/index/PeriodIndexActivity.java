package com.elrara.apps.emmenia.period.index;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.elrara.apps.emmenia.HandleJumpMainActivity;
import com.elrara.apps.emmenia.MainActivity;
import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.common.nativead.NativeAdItem;
import com.elrara.apps.emmenia.common.view.TipsView;
import com.elrara.apps.emmenia.common.widget.ConfirmDialog;
import com.elrara.apps.emmenia.period.model.PeriodDateUtil;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.model.VDate;
import com.elrara.apps.emmenia.period.recommend.AnimationRegistry;
import com.elrara.apps.emmenia.period.recommend.FooterFactory;
import com.elrara.apps.emmenia.period.recommend.HeaderFactory;
import com.elrara.apps.emmenia.period.recommend.RecommendItem;
import com.elrara.apps.emmenia.period.recommend.TopicRecommendLoader;
import com.elrara.apps.emmenia.period.setting.UserStateSettingActivity;
import com.elrara.libs.upgrade.UpgradeNotifier;
import com.elrara.libs.upgrade.UpgradeConfigLoader;
import com.elrara.libs.common.adapter.ViewHolderFactory;
import com.elrara.libs.common.adapter.MultiTypeAdapter;
import com.elrara.libs.common.title.HeadTitleBar;
import com.vanchu.libs.common.util.ChannelUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * Main activity of the period assistant feature.
 * <p>
 * PeriodIndexActivity is responsible for:
 * - opening the user state setting page when the period data is not ready;
 * - rendering the top header (current cycle status and entry to details);
 * - loading and displaying the recommendation list;
 * - wiring period data sync events to load the list content.
 * </p>
 */
public class PeriodIndexActivity extends MainActivity implements Observer {

    private ListView listView;
    private TipsView loadingView;
    private PeriodIndexHeaderView headerView;
    private PeriodIndexFooterView footerView;

    HeadTitleBar titleBar;

    MultiTypeAdapter adapter;

    List<ViewHolderFactory> items;

    PeriodIndexMenu menu;

    /**
     * Convenience helper to start PeriodIndexActivity from other code.
     *
     * @param context Context used to launch the activity.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, PeriodIndexActivity.class);
        HandleJumpMainActivity.setInitLogic(intent, false);
        // CLEAR_TOP reuses an existing instance and closes the activities above it, rather than
        // stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);
    }

    /**
     * Standard Activity lifecycle entry.
     * <p>
     * Inflates the layout, initializes modules and views, and triggers the
     * initial data refresh.
     * </p>
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_period_index);

        // finish() inside initModules does not end onCreate, so views are still built and
        // refreshData still runs. The sync callbacks skip a finishing activity.
        initModules();
        initViews();

        // Must follow initViews, because checkExpiredPregnancy calls headerView.refresh() and
        // headerView is created in initList.
        refreshData();
    }

    /**
     * If {@link PeriodManager} is not ready, this method opens the user
     * state setting page and finishes the activity. Otherwise, it
     * subscribes to {@link UpgradeNotifier} updates.
     */
    private void initModules() {
        if (!PeriodManager.getInstance().isStateEnabled()) {
            openUserStateSetting();
            this.finish();
            return;
        }
        // Registered only when the state is enabled. deleteObserver in onDestroy is a no-op for an
        // observer that was never added.
        UpgradeNotifier.getInstance().addObserver(this);
    }

    /**
     * Refreshes the header when a page started with request code
     * 1, 2 or 3 returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Codes 1 and 2 are used by PeriodIndexHeaderView for the detail and setting pages. The
        // result code is ignored, so the header also refreshes after a cancel.
        if (requestCode == 3
                || requestCode == 1
                || requestCode == 2) {
            if (headerView != null)
                headerView.refresh();
        }
    }

    /**
     * Triggers period data refresh.
     * <p>
     * First checks for an ended pregnancy state that may need user action.
     * Then hands a {@link PeriodSyncListener} to {@link PeriodManager}.
     * </p>
     */
    private void refreshData() {
        checkExpiredPregnancy();
        // List content is loaded only from the sync callbacks, on both success and failure.
        PeriodManager.getInstance().downloadData(new PeriodSyncListener(this));
    }

    /**
     * Checks whether the pregnancy state has passed its date and if so,
     * prompts the user to update their state via a confirm dialog.
     */
    private void checkExpiredPregnancy() {
        // Refreshes from local data before the sync finishes. refresh() also calls uploadData.
        headerView.refresh();

        PeriodManager periodManager = PeriodManager.getInstance();
        // User state 2: pregnancy.
        if (periodManager.getUserState() == 2) {
            // The expected birthday is in seconds. The long literal keeps the product from
            // overflowing int: 1,500,000,000 * 1000 is far above Integer.MAX_VALUE.
            VDate dueDate = PeriodDateUtil.dateFromMillis(periodManager.getExpectedBirthday() * 1000L);
            VDate nowDate = PeriodDateUtil.dateFromMillis(System.currentTimeMillis());

            // The dialog appears only when today compares greater than the due date, not on the
            // due date itself.
            if (nowDate.compare(dueDate) > 0) {
                showPregnancyEndDialog();
            }
        }
    }

    /**
     * Shows a dialog telling the user that the pregnancy has ended and
     * offering a shortcut to the user state setting page.
     */
    private void showPregnancyEndDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this, "蜜的孕期结束之后，可以到设置个人状态页修改自己的状态，获得姨妈提示哦", "去修改状态", "知道了", new ConfirmDialogListener(this));
        dialog.show();
    }

    /**
     * Initializes the title bar, loading view and recommendation list.
     */
    private void initViews() {
        initTitleBar();

        initLoadingView();
        initList();
    }

    /**
     * Binds a {@link TipsView} to the list container.
     */
    private void initLoadingView() {
        View container = findViewById(R.id.layout_list_container);
        // If TipsView construction fails, loadingView stays null; showList checks for that.
        try {
            loadingView = new TipsView(container);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Initializes the main ListView and the associated header/footer views.
     * <p>
     * The adapter is given the item classes it can show.
     * </p>
     */
    private void initList() {
        listView = (ListView) findViewById(R.id.list_view);

        headerView = new PeriodIndexHeaderView(this);
        footerView = new PeriodIndexFooterView(this);

        // Header and footer are added before setAdapter, as older ListView versions require.
        listView.addHeaderView(headerView.getView());
        listView.addFooterView(footerView.getView());

        items = new ArrayList<ViewHolderFactory>();
        // PeriodIndexDataCallback only adds instances of these four classes to items.
        adapter = new MultiTypeAdapter(items, new Class[]{RecommendItem.class, NativeAdItem.class, HeaderFactory.class, FooterFactory.class});
        listView.setAdapter(adapter);
    }

    /**
     * Configures the custom title bar with its title, icon and share button.
     */
    private void initTitleBar() {
        titleBar = new HeadTitleBar(getWindow().getDecorView());
        titleBar.getLeftText().setVisibility(View.GONE);

        titleBar.getBackIcon().setImageResource(R.drawable.selector_womenbiguncaidan);
        titleBar.getBackIcon().setContentDescription("女神必备");
        // Needs titleBar assigned above.
        updateHelpVisibility();

        titleBar.getTitleText().setText("月经助手");

        // Created before the click listener because ShareClickListener reads activity.menu.
        menu = new PeriodIndexMenu(this);
        titleBar.getRightButton().setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_share, 0, 0, 0);
        titleBar.getRightButton().setText("更多");
        titleBar.getRightButton().setVisibility(View.VISIBLE);
        titleBar.setRightClickListener(new ShareClickListener(this));
    }

    /**
     * Updates the visibility and click behavior of the "女神必备" icon.
     * <p>
     * The icon is shown unless the value from {@link ChannelUtil} is in
     * the list from {@link UpgradeConfigLoader}.
     * </p>
     */
    private void updateHelpVisibility() {
        boolean shouldShow = true;

        // Also re-run from update() whenever UpgradeNotifier reports a change, so the icon can
        // appear or disappear while the activity is open.
        if (UpgradeConfigLoader.getAppWallHideVersions(this).contains(ChannelUtil.getChannel(this))) {
            shouldShow = false;
        }

        if (shouldShow) {
            titleBar.getBackIcon().setVisibility(View.VISIBLE);
            titleBar.getBackIcon().setOnClickListener(new MustHaveClickListener(this));
        } else {
            titleBar.getBackIcon().setVisibility(View.GONE);
        }
    }

    /**
     * Loads the recommendation list via {@link TopicRecommendLoader},
     * reporting to a {@link PeriodIndexDataCallback}.
     */
    final void loadPeriodData() {
        TopicRecommendLoader.loadRecommendList(this, "118", new PeriodIndexDataCallback(this));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The same key 3 is used in onStop and onDestroy; a change here must be made there too.
        AnimationRegistry.start(3);
    }

    @Override
    protected void onStop() {
        super.onStop();
        AnimationRegistry.end(3);
    }

    /**
     * Cleans up PeriodManager and AnimationRegistry and unregisters the observer.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        PeriodManager periodManager = PeriodManager.getInstance();
        // Pending data is uploaded before release.
        periodManager.uploadData();
        periodManager.release();

        AnimationRegistry.cancel(3);
        UpgradeNotifier.getInstance().deleteObserver(this);
    }

    /**
     * Opens the {@link UserStateSettingActivity} so the user can pick or
     * modify their state.
     */
    final void openUserStateSetting() {
        overridePendingTransition(0, 0);
        UserStateSettingActivity.start(this, 2);
    }

    /**
     * Makes the recommendation list visible and hides the loading overlay.
     */
    final void showList() {
        listView.setVisibility(View.VISIBLE);
        if (loadingView != null) {
            loadingView.hide();
        }
    }

    /**
     * Receives change notifications from {@link UpgradeNotifier} and
     * re-evaluates the help icon visibility.
     */
    @Override
    public void update(Observable observable, Object o) {
        updateHelpVisibility();
    }

}
