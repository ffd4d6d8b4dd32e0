/*
 * Turns taps and long presses on RecyclerView rows into callbacks that carry the adapter position
 * and the row view. Each intercepted touch over a child records that child and its position, then
 * feeds the event to a gesture detector whose callbacks read those fields.
 */
package com.velvitra.vpn.common.utils;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerItemClickListener implements RecyclerView.OnItemTouchListener {

  private GestureDetector gestureDetector;
  private ItemClickCallback listener;
  /**
   * -1 means no row is recorded; it matches RecyclerView.NO_POSITION, which
   * getChildAdapterPosition returns for rows with no bound position.
   */
  private int selectedPosition = -1;
  private View selectedView = null;

  public RecyclerItemClickListener(Context context, ItemClickCallback listener) {
    gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
      @Override
      public boolean onSingleTapUp(MotionEvent event) {
        if (RecyclerItemClickListener.this.listener != null) {
          if (selectedPosition != -1) {
            RecyclerItemClickListener.this.listener.onItemClick(selectedPosition, selectedView);
          }
        }
        return true;
      }

      @Override
      public void onLongPress(MotionEvent event) {
        if (RecyclerItemClickListener.this.listener != null) {
          if (selectedPosition != -1) {
            RecyclerItemClickListener.this.listener.onItemLongPress(selectedPosition, selectedView);
          }
        }
      }
    });
    gestureDetector.setIsLongpressEnabled(true);
    this.listener = listener;
  }

  @Override
  public boolean onInterceptTouchEvent(RecyclerView view, MotionEvent event) {
    View childView = view.findChildViewUnder(event.getX(), event.getY());
    // Touches over empty space are not passed to the detector and leave the last selection in
    // place.
    if (childView != null) {
      selectedView = childView;
      selectedPosition = view.getChildAdapterPosition(childView);
      gestureDetector.onTouchEvent(event);
    }
    // Returning false never claims the gesture, so the RecyclerView still scrolls and its children
    // still get touches.
    return false;
  }

  @Override
  public void onTouchEvent(RecyclerView recyclerView, MotionEvent e) {

  }

  @Override
  public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

  }

  public interface ItemClickCallback {
    void onItemClick(int position, View view);
    void onItemLongPress(int position, View view);
  }
}
