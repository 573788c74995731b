// Stand-in for the payment SDK's pay session: its ids, start time and extra common params.
package com.ss.android.melrevan.base;

import java.util.Map;

public class d_2 {
    /** The current session; null before a pay flow starts. */
    public static d_2 h;
    /** Session id, merchant id, app id, source. */
    public String a, b, c, d;
    /** Start time of the session (ms). */
    public long e;
    /** Extra common params; f is applied after g. */
    public Map<String, Object> f, g;
}
