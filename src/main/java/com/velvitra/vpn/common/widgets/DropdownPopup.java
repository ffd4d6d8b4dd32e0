/*
 * Shows an adapter-backed list in a focusable popup anchored to a view, and reports clicked
 * positions to an optional listener. The constructor inflates the layout, wires up the list and
 * the popup, and makes both an outside touch and the menu key dismiss it. show and dismiss then
 * toggle the same window, which is created once and reused.
 */
package com.velvitra.vpn.common.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.velvitra.vpn.R;
import com.velvitra.vpn.common.utils.SizeUtils;

public class DropdownPopup implements AdapterView.OnItemClickListener {

  protected Context context;
  protected View anchorView;
  protected PopupWindow popupWindow;

  protected BaseAdapter adapter;
  protected ListView listView;
  protected ItemSelectedListener itemSelectedListener;

  public DropdownPopup(Context context, View anchorView, BaseAdapter adapter) {
    this(context, anchorView, R.layout.material_popup_window, adapter);
  }

  public DropdownPopup(Context context, View anchorView, int popupResLayout, BaseAdapter adapter) {
    this.context = context;
    this.anchorView = anchorView;
    this.adapter = adapter;
    // Inflated without a parent, so the root's layout size attributes are ignored and the popup
    // size comes from the wrap-content arguments below.
    View viewPopup = LayoutInflater.from(this.context).inflate(popupResLayout, null);
    // The layout passed in must contain a ListView with id list_view.
    listView = (ListView) viewPopup.findViewById(R.id.list_view);
    listView.setAdapter(this.adapter);
    listView.setOnItemClickListener(this);
    listView.setDivider(null);
    // The last argument makes the popup focusable, so it takes key events away from the window
    // beneath.
    popupWindow = new PopupWindow(viewPopup, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
    popupWindow.setTouchInterceptor(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
          popupWindow.dismiss();
          return true;
        }
        return false;
      }
    });
    // Lets the content view hold focus in touch mode, so the menu key listener below receives key
    // events.
    popupWindow.getContentView().setFocusableInTouchMode(true);
    popupWindow.setTouchable(true);
    popupWindow.setOutsideTouchable(true);
    // Gives the popup an empty but non-null background; older platform versions dismiss a popup on
    // an outside touch or Back only when it has one.
    popupWindow.setBackgroundDrawable(new BitmapDrawable(this.context.getResources(), (Bitmap) null));
    popupWindow.getContentView().setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_MENU) {
          popupWindow.dismiss();
          return true;
        }
        return false;
      }
    });
  }

  public void dismiss() {
    if (popupWindow != null) {
      popupWindow.dismiss();
    }
  }

  public void show() {
    if (popupWindow != null) {
      // The negative y offset moves the popup 60 dp above the anchor's bottom edge.
      popupWindow.showAsDropDown(anchorView, 0, -SizeUtils.dpToPx(context, 60));
    }
  }

  @Override
  public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
    if(itemSelectedListener != null) {
      itemSelectedListener.onItemSelected(position);
    }
  }

  protected void setListHeight(int height) {
    if(listView != null) {
      // Changes the list's existing layout params, which it has as a child of the inflated layout,
      // then lays it out again.
      listView.getLayoutParams().height = height;
      listView.requestLayout();
    }
  }

  public interface ItemSelectedListener {
    void onItemSelected(int position);
  }

}
