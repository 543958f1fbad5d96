package com.huawei.hwmcommonui.media.mediapicker.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for the adapter's onClick; it unpacks state as {adapter, view, joinPoint}.
 */
public class HorizontalRecycleViewAdapter$AjcClosure1 extends AroundClosure {
   public HorizontalRecycleViewAdapter$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      HorizontalRecycleViewAdapter adapter = (HorizontalRecycleViewAdapter)state[0];
      View view = (View)state[1];
      JoinPoint joinPoint = (JoinPoint)state[2];
      // Runs the original click body when the advice proceeds.
      HorizontalRecycleViewAdapter.onClick_aroundBody0(adapter, view, joinPoint);
      return null;
   }
}
