package com.huawei.hwmconf.presentation.view.component;

import android.view.View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class SliderCaptcha$AjcClosure1 extends AroundClosure {
  public SliderCaptcha$AjcClosure1(Object[] arguments) {
    super(arguments);
  }
  
  public Object run(Object[] arguments) {
    // Unpacks the state in the order onClick stored it and returns null, as onClick is void.
    SliderCaptcha.handleOnClick((SliderCaptcha)this.state[0], (View)this.state[1], (JoinPoint)this.state[2]);
    return null;
  }
}
