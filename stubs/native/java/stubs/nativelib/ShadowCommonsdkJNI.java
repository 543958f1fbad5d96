// Stand-in for the native utility library (hwm_utils) behind commonutil.commonsdkJNI: usage
// tracking and its logging. Nothing here collects or uploads tracks, so every call takes the
// instrumented default (0, success) and no method needs a body of its own.
package stubs.nativelib;

import commonutil.commonsdkJNI;

import org.robolectric.annotation.Implements;

@Implements(commonsdkJNI.class)
public class ShadowCommonsdkJNI {
}
