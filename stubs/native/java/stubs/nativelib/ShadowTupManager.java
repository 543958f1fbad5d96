// Stand-in for the native libraries TupManager loads (hwm_sdk, hwm_utils, hwm_login, hwm_conf,
// TupConf): naming TupManager as shadowed has Robolectric instrument it, which turns its
// System.loadLibrary calls into no-ops; the libraries' entry points are the other shadows here.
package stubs.nativelib;

import com.huawei.cloudlink.tup.TupManager;

import org.robolectric.annotation.Implements;

@Implements(TupManager.class)
public class ShadowTupManager {
}
