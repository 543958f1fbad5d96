// Stand-in for PictureSelector's window animations (the picker screen is the system's, so none is played).
package com.luck.picture.lib.style;

public class PictureWindowAnimationStyle {
    /**
     * Both animation ids are ignored here, unlike PictureSelector, which stores them.
     */
    public void ofAllAnimation(int enterAnimation, int exitAnimation) {
    }
}
