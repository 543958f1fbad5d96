/*
 * Payload for onCheckNeedSliderAuthNotify: ints pointY and result, plus two image-name strings,
 * shadowImageName and sliderImageName.
 */
package com.huawei.conflogic;

public class HwmConfOnCheckNeedSliderAuthNotify extends HwmConfNotifyBase {

    public Param param;

    public static class Param {
        public int pointY;
        public int result;
        public String shadowImageName;
        public String sliderImageName;
    }
}
