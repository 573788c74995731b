// Stand-in for the payment SDK's core settings: the host's outer app id and event listener.
package com.ss.android.melrevan.core;

import org.json.JSONObject;

public class a_2 {
    public static String a;
    public static Listener b;

    public interface Listener {
        void onEvent(String event, JSONObject params);
    }
}
