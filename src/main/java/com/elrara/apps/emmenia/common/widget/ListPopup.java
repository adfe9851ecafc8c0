/*
 * Base for popup menus that show a list in a PopupWindow anchored to a view. The constructor
 * builds everything in a fixed order: the subclass adapter, then the inflated content with its
 * styled list, then the window, then the subclass offsets. show lets the subclass place the
 * window. A pick or the back key closes the popup, and a pick is then passed to the listener by
 * its position.
 */
package com.elrara.apps.emmenia.common.widget;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elrara.apps.emmenia.R;

import java.util.List;

public abstract class ListPopup implements AdapterView.OnItemClickListener {
    private Activity activity;
    private View anchorView;
    private View contentView;
    private PopupWindow popupWindow;
    private BaseAdapter adapter;
    private ListView listView;
    private List items;
    private ItemClickListener listener;

    public ListPopup(Activity activity, View anchorView, List items, ItemClickListener listener) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.listener = listener;
        this.items = items;
        // The adapter must exist before initContentView attaches it to the list.
        this.adapter = createAdapter(activity, items);

        initContentView();
        initPopupWindow();
        // These hooks run before the subclass's own field initializers. A subclass field written
        // here must have no initializer, or it would be reset after this constructor returns.
        computeOffset(activity);
    }

    private void initContentView() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.sns_topright_listpopup_menu, null);
        contentView.setBackgroundResource(getBackgroundResId());

        listView = (ListView) contentView.findViewById(R.id.list_pop);
        styleListView(listView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        contentView.setOnKeyListener(new BackKeyListener(this));
    }

    private void initPopupWindow() {
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // A background, even one with no bitmap, is what lets the window close on an outside
        // touch.
        popupWindow.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), (Bitmap) null));
        popupWindow.setOutsideTouchable(true);
        // Focus lets the content receive key events, which BackKeyListener depends on.
        popupWindow.setFocusable(true);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The popup closes first, so it is already gone when the listener runs.
        dismiss();
        listener.onItemChosen(position);
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public void show() {
        if (popupWindow != null) {
            showAtLocation(popupWindow, anchorView);
        }
    }

    protected abstract BaseAdapter createAdapter(Activity activity, List items);

    protected abstract void computeOffset(Activity activity);

    protected abstract void showAtLocation(PopupWindow window, View anchorView);

    protected abstract int getBackgroundResId();

    protected abstract void styleListView(ListView listView);

}
