// Stand-in for the payment SDK's V3 event hook: the host sets the listener.
package com.ss.android.melrevan.base;

import org.json.JSONObject;

public class a_2 {
    public static Listener a;

    public interface Listener {
        void onEventV3(String event, JSONObject params);
    }
}
