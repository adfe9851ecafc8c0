/*
 * Checks the index screen: the state card for different days of a period, the pregnancy and baby
 * cards, the overflow menu, server topics in the list, the app wall link and the double-back exit.
 * openIndex starts the activity and waits until its items list has been filled. card joins the
 * title with whichever of the three detail views are visible. menu opens the popup from the
 * header's right button and reads each label through the adapter, and choose opens it again and
 * clicks the label's position. Tests that need another state wipe local data and call AppTest's
 * setUp between cases.
 */
package com.elrara.apps.emmenia.period.index;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.SpannableString;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrara.apps.emmenia.AppTest;
import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.Screens;
import com.elrara.apps.emmenia.browser.BrowserActivity;
import com.elrara.apps.emmenia.customText.CustomTextView;
import com.elrara.apps.emmenia.period.calendar.PeriodDetailActivity;
import com.elrara.apps.emmenia.period.model.PeriodManager;
import com.elrara.apps.emmenia.period.push.PeriodPushSettingsActivity;
import com.elrara.apps.emmenia.period.recommend.RecommendItem;
import com.elrara.apps.emmenia.period.setting.UserStateSettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class IndexTest extends AppTest {

    static PeriodIndexActivity openIndex() {
        PeriodIndexActivity index = Screens.start(new Intent(BaseApplication.appContext, PeriodIndexActivity.class));
        // Items fill asynchronously, and waiting keeps assertions off an empty list.
        Screens.await(() -> !index.items.isEmpty());
        return index;
    }

    /** The card's title and the line under it, as shown. */
    static String card(Activity index) {
        String line = "";
        for (int id : new int[]{R.id.tv_state_detail_left, R.id.tv_state_detail, R.id.tv_state_detail_right}) {
            TextView view = index.findViewById(id);
            // Hidden parts are left out, so the line matches what is on screen.
            line += view.getVisibility() == View.VISIBLE ? view.getText() : "";
        }
        return ((TextView) index.findViewById(R.id.tv_state_title)).getText() + " " + line;
    }

    @Test
    public void cardShowsTodayAndTheStateOfToday() {
        Calendar today = Calendar.getInstance();
        setUp(0, 2);
        PeriodIndexActivity index = openIndex();
        assertTrue(((TextView) index.findViewById(R.id.tv_date)).getText().toString().startsWith(
                today.get(Calendar.YEAR) + "年" + (today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日 星期"));
        // With 2 passed to setUp, the card reads day 3 of the period.
        assertEquals("经期第 3 天了", card(index));

        index.findViewById(R.id.iv_bg_icon).performClick();
        assertEquals(PeriodDetailActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());

        // Each case pairs a setUp value with the card text and, by index, with an icon. 20 gives 8
        // days to the next period, and 12 and 14 give days 13 and 15.
        String[][] cases = {{"20", "距离下次经期还有 8 天"}, {"12", "经期第 13 天"}, {"14", "经期第 15 天了"}};
        int[] icons = {R.drawable.bg_icon_period_after, R.drawable.bg_icon_period_fertil, R.drawable.bg_icon_period_ovulated};
        for (int i = 0; i < cases.length; i++) {
            // Wiping first means each case sees only its own setup.
            wipeLocalData();
            setUp(0, Integer.parseInt(cases[i][0]));
            index = openIndex();
            assertEquals(cases[i][1], card(index));
            // The shadow drawable records which resource id it was created from.
            assertEquals(icons[i], shadowOf(((android.widget.ImageView) index.findViewById(R.id.iv_bg_icon)).getDrawable())
                    .getCreatedFromResId());
        }
    }

    @Test
    public void pregnantAndBabyCards() {
        PeriodManager.getInstance().setExpectedBirthday(daysFromToday(100));   // due date
        PeriodManager.getInstance().setState(2);
        assertEquals("怀孕第 180 天", card(openIndex()));

        // with a baby the card follows the recorded periods again
        PeriodManager.getInstance().setBabyBirthday(daysFromToday(-29));     // baby's birthday
        setUp(3, 2);
        assertEquals("经期第 3 天了", card(openIndex()));
    }

    @Test
    public void pastTheDueDateAPregnantUserIsAskedToChangeState() {
        // A due date already one day past, in state 2, makes the index show a dialog as soon as it
        // opens.
        PeriodManager.getInstance().setExpectedBirthday(daysFromToday(-1));
        PeriodManager.getInstance().setState(2);
        PeriodIndexActivity index = openIndex();
        Dialog dialog = Screens.dialog(R.id.message_textview);
        Button confirm = dialog.findViewById(R.id.btn_confirm);
        assertEquals("去修改状态", confirm.getText().toString());
        confirm.performClick();
        assertFalse(dialog.isShowing());
        assertEquals(UserStateSettingActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
    }

    static List<String> menu(Activity index) {
        index.findViewById(R.id.head_title_btn_right).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ListView list = popup.getContentView().findViewById(R.id.list_pop);
        List<String> items = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Labels are read from fresh rows built by the adapter, not from laid-out children.
            View item = list.getAdapter().getView(i, null, list);
            items.add(((TextView) item.findViewById(R.id.textview_category_label)).getText().toString());
        }
        return items;
    }

    static void choose(Activity index, String item) {
        List<String> items = menu(index);
        // menu has just shown the popup, so the latest window is that popup.
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.list_pop);
        // indexOf gives −1 for a label that is not listed, so only listed labels can be chosen.
        list.performItemClick(null, items.indexOf(item), 0);
    }

    @Test
    public void menuListsItsItemsForTheStateAndEachOpensItsTarget() {
        setUp(0, 20);
        PeriodIndexActivity index = openIndex();
        List<String> expected = new ArrayList<String>();
        expected.add("选择个人状态");
        expected.add("提醒管理");
        expected.add("分享给好友");
        // The list comparison checks both the entries and their order.
        assertEquals(expected, menu(index));

        choose(index, "选择个人状态");
        assertEquals(UserStateSettingActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        choose(index, "提醒管理");
        assertEquals(PeriodPushSettingsActivity.class.getName(), shadowOf(index).getNextStartedActivity().getComponent().getClassName());
        choose(index, "分享给好友");
        // The share entry replaces the menu with the share board, found in the latest popup.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.popwindow_share_gridview) != null);

        // After switching to state 2 on the same screen, the menu built by the next open has no
        // reminders entry.
        PeriodManager.getInstance().setExpectedBirthday(daysFromToday(100));
        PeriodManager.getInstance().setState(2);
        assertFalse(menu(index).contains("提醒管理"));
    }

    @Test
    public void serverTopicsAreListedAndATopicLinkOpensThroughLinkHandler() {
        setUp(0, 20);
        PeriodIndexActivity index = openIndex();
        List<String> titles = new ArrayList<String>();
        // index.items mixes row types, and only RecommendItem entries carry the server's topics.
        for (Object item : index.items) {
            if (item instanceof RecommendItem) {
                titles.add(((RecommendItem) item).getTitle());
            }
        }
        assertEquals("[经期饮食小贴士, 备孕交流]", titles.toString());
        ListView list = index.findViewById(R.id.list_view);
        int position = list.getHeaderViewsCount() + 2;   // header item, footer item, first topic
        View row = list.getAdapter().getView(position, null, list);
        // The topic row opens the browser with the topic's title and a page on the test server.
        row.performClick();
        Intent browser = shadowOf(index).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        assertEquals("经期饮食", browser.getStringExtra("title"));
        assertEquals(Screens.server().baseUrl() + "/html/help.html", browser.getStringExtra("url"));
    }

    /** Taps the start of a topic line as laid out at 400 x 60. */
    static void tapStart(CustomTextView line) {
        // The view needs a measured size and a layout before a touch can fall on text, and down
        // and up at (2, 2) land on its first characters.
        line.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(60, View.MeasureSpec.EXACTLY));
        line.layout(0, 0, 400, 60);
        line.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 2, 2, 0));
        line.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 2, 2, 0));
    }

    @Test
    public void aTopicLineSetAsPlainTextKeepsNoLinkOfTheLineBefore() {
        // A bare activity supplies a context without starting the index screen.
        CustomTextView line = new CustomTextView(Robolectric.buildActivity(Activity.class).setup().get());
        line.setLayoutParams(new android.view.ViewGroup.LayoutParams(400, 60));
        // A one-element array lets the anonymous span count clicks.
        int[] clicks = {0};
        SpannableString linked = new SpannableString("经期饮食小贴士");
        linked.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                clicks[0]++;
            }
        }, 0, linked.length(), 0);
        line.setText(linked);
        tapStart(line);
        // The linked text counts one tap. After plain text replaces it, the same tap must not
        // reach the old span, so the count stays at 1.
        assertEquals(1, clicks[0]);
        line.setText("备孕交流");
        tapStart(line);
        assertEquals(1, clicks[0]);
    }

    @Test
    public void withTheServerDownTheCardStillShowsAndNoTopicsAreListed() {
        setUp(0, 2);
        // With the test server down, the card is still built from local data.
        Screens.server().setDown(true);
        PeriodIndexActivity index = openIndex();
        assertEquals("经期第 3 天了", card(index));
        for (Object item : index.items) {
            assertFalse(item instanceof RecommendItem);
        }
    }

    @Test
    public void appWallIconOpensTheAppWallPageOnTheServer() {
        setUp(0, 2);
        PeriodIndexActivity index = openIndex();
        View icon = index.findViewById(R.id.head_title_btn_back_icon_arrow);
        assertEquals(View.VISIBLE, icon.getVisibility());
        icon.performClick();
        Intent page = shadowOf(index).getNextStartedActivity();
        assertEquals("女神必备", page.getStringExtra("title"));
        // The page URL lives on the test server and carries an appId and deviceType query.
        assertEquals(Screens.server().baseUrl() + "/appwall.html?appId=1014&deviceType=1", page.getStringExtra("url"));
    }

    @Test
    public void backTwiceWithinTwoSecondsExitsOnceShowsTheToast() {
        setUp(0, 2);
        PeriodIndexActivity index = openIndex();
        // The first back press only shows the toast, and a second press right after it finishes
        // the activity.
        index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出应用", ShadowToast.getTextOfLatestToast());
        assertFalse(index.isFinishing());
        index.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(index.isFinishing());
    }
}
