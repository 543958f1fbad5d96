package com.huawei.hwmcommonui.media.mediapicker.adapter;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

/**
 * Around-advice closure for OnSelectBtnClick.onClick; it unpacks state as {listener, view,
 * joinPoint}.
 */
public class ImageAdapter$OnSelectBtnClick$AjcClosure1 extends AroundClosure {
   public ImageAdapter$OnSelectBtnClick$AjcClosure1(Object[] args) {
      super(args);
   }

   public Object run(Object[] args) {
      Object[] state = this.state;
      ImageAdapter.OnSelectBtnClick click = (ImageAdapter.OnSelectBtnClick)state[0];
      View view = (View)state[1];
      JoinPoint joinPoint = (JoinPoint)state[2];
      // Runs the original select handler when the advice proceeds.
      ImageAdapter.OnSelectBtnClick.onClick_aroundBody0(click, view, joinPoint);
      return null;
   }
}
