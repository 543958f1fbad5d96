/*
 * Checks that GHUtil.putIntentExtra turns the keys of JSON objects into Intent extras typed by
 * their JSON values, and that a null object gives null.
 */
package com.huawei.hwmclink.core.util.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GHUtilTest {

    @Test
    public void jsonParametersBecomeTypedIntentExtras() throws Exception {
        // The array holds two objects, and the keys of both land in the same Intent.
        JSONArray params = new JSONArray("[{\"confId\":\"9001\",\"audio\":true,\"port\":443},{\"nested\":{\"a\":1}}]");
        Intent intent = GHUtil.putIntentExtra(params, new Intent());
        assertEquals("9001", intent.getStringExtra("confId"));
        assertTrue(intent.getBooleanExtra("audio", false));
        assertEquals(443, intent.getIntExtra("port", 0));
        // A nested object is stored as its compact JSON text in a string extra.
        assertEquals("{\"a\":1}", intent.getStringExtra("nested"));
        assertNull(GHUtil.putIntentExtra((JSONObject) null, intent));
    }
}
