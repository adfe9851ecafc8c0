/*
 * Drives the index screen's share board under Robolectric and checks what each platform hands to
 * the share SDK. openBoard opens the index, taps the header's right button and picks the third
 * entry of its popup menu, which brings up the board. platforms builds every grid cell through the
 * adapter. share clicks the cell with a given label, waits until an activity start is recorded and
 * takes that intent, whose extras the tests then check. reported searches ShadowLog under the
 * "LogConfig" tag for the click event of a platform.
 */
package com.elrara.apps.emmenia.common.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elrara.apps.emmenia.AppTest;
import com.elrara.apps.emmenia.BaseApplication;
import com.elrara.apps.emmenia.R;
import com.elrara.apps.emmenia.Screens;
import com.elrara.apps.emmenia.config.WebUrls;
import com.elrara.apps.emmenia.period.index.PeriodIndexActivity;
import com.vanchu.libs.share.platform.ShareApi;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** A new install: the app icon that the server's version answer gives is not known yet. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends AppTest {
    /**
     * Appended to the test server's base URL to form the expected QQ imageUrl.
     */
    static final String DEFAULT_ICON = "/s1/ce0463956218422d987b3dd21a803a6e.png";

    static PopupWindow openBoard() {
        // Prepares local state through AppTest's setUp before the index screen starts.
        setUp(0, 0);
        PeriodIndexActivity index = Screens.start(new Intent(BaseApplication.appContext, PeriodIndexActivity.class));
        index.findViewById(R.id.head_title_btn_right).performClick();
        // The header button shows a popup, and Robolectric's application shadow keeps the latest
        // popup window, so its content holds the menu list.
        ListView menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.list_pop);
        // Position 2 is the third row, which IndexTest shows is the share entry in this state.
        menu.performItemClick(null, 2, 0);   // 分享给好友
        // Clicking the share row shows a second popup, so the latest window is now the board, not
        // the menu.
        PopupWindow board = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(board.isShowing());
        return board;
    }

    static List<TextView> platforms(PopupWindow board) {
        GridView grid = board.getContentView().findViewById(R.id.popwindow_share_gridview);
        List<TextView> items = new ArrayList<TextView>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // getView with a null convertView builds a fresh cell for each position, so cells are
            // read even when the grid has not laid them out.
            items.add((TextView) grid.getAdapter().getView(i, null, grid));
        }
        return items;
    }

    static Intent share(String label) {
        PopupWindow board = openBoard();
        for (TextView platform : platforms(board)) {
            // Each matching cell is clicked, and with no match the board stays open, so the next
            // assertion fails.
            if (platform.getText().toString().equals(label)) {
                platform.performClick();
            }
        }
        // Picking a platform has to dismiss the board before the share starts.
        assertFalse(board.isShowing());
        // The share starts asynchronously, so the test polls with peek, which leaves the intent
        // queued. getNextStartedActivity then removes it, so a later share in the same test sees
        // only its own intent.
        Screens.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The app's own share: its title, description and download page, handed to the SDK by this action. */
    static void assertAppShare(String action, Intent share) {
        assertEquals(action, share.getAction());
        assertEquals("女生必备月经助手-不再担心姨妈突袭！", share.getStringExtra("title"));
        assertEquals("最科学的经期预测工具，快来看看吧", share.getStringExtra("description"));
        assertEquals(WebUrls.downloadUrl, share.getStringExtra("targetUrl"));
    }

    static boolean reported(String platform) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("LogConfig")) {
            // The whole message must match, so the platform name is the full click value, as
            // "weixin" or "qq".
            if (item.msg.equals("onEvent shareClick {click=" + platform + "}")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void boardListsTheSharePlatformsAndCancelCloses() {
        PopupWindow board = openBoard();
        List<String> labels = new ArrayList<String>();
        for (TextView platform : platforms(board)) {
            labels.add(platform.getText().toString());
        }
        // The comparison uses the list's string form, so the order of the cells matters.
        assertEquals("[微信好友, 朋友圈, QQ空间]", labels.toString());
        // After the idle the board's content holds focus, and a volume key sent to the root view
        // must leave it showing. Only the cancel button closes it.
        Screens.idle(100);
        assertTrue(board.getContentView().isFocused());
        board.getContentView().getRootView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        assertTrue(board.isShowing());
        board.getContentView().findViewById(R.id.popwindow_share_cancel).performClick();
        assertFalse(board.isShowing());
    }

    @Test
    public void weixinAndMomentsGetTheAppShareWithItsThumbnail() {
        Intent weixin = share("微信好友");
        assertAppShare(ShareApi.ACTION_WEIXIN, weixin);
        Bitmap thumb = weixin.getParcelableExtra("thumb");
        assertNotNull(thumb);
        assertEquals(120, thumb.getWidth());
        // The default true makes this fail if the extra is missing. The moments check uses the
        // opposite default for the same reason.
        assertFalse(weixin.getBooleanExtra("timeline", true));
        assertTrue(reported("weixin"));

        // A second share opens a new board, since the first was dismissed by the earlier pick.
        Intent moments = share("朋友圈");
        assertTrue(moments.getBooleanExtra("timeline", false));
        assertEquals(WebUrls.downloadUrl, moments.getStringExtra("targetUrl"));
    }

    @Test
    public void qqGetsTheAppShareWithItsImageUrl() {
        Intent qq = share("QQ空间");
        assertAppShare(ShareApi.ACTION_QZONE, qq);
        // QQ receives an image URL on the test server instead of a bitmap.
        assertEquals(Screens.server().baseUrl() + DEFAULT_ICON, qq.getStringExtra("imageUrl"));
        assertTrue(reported("qq"));
    }
}
