/*
 * Builds analytics events and passes them to event hooks held in the melrevan SDK classes. Each
 * public report method packs its fields into a JSONObject and goes through sendEvent. sendEvent
 * merges common session fields, a duration and the event's own fields into a fresh object and
 * hands it to two sinks. collectDeviceInfo must run first for its cached availability and package
 * details to be added to events; until then they are left out.
 */
package melrevan

import android.content.Context
import com.ss.android.melrevan.base.d_2
import com.ss.android.melrevan.utils.e_2
import merchant.MerchantConfigs
import org.json.JSONObject

object MelreVanReporter {

    /**
     * Uses the session held in d_2.h; a negative time means the current time in sendEvent.
     */
    fun reportEvent(eventName: String, evtParams: JSONObject, time: Long = -1) {
        sendEvent(d_2.h, eventName, evtParams, time)
    }

    /**
     * Sends msg under a fixed exception event name.
     */
    fun reportException(msg: String, evtParams: JSONObject?, time: Long = -1) {
        val params = JSONObject()
        try {
            params.put("msg", msg)
        } catch (e: Exception) {
        }
        sendEvent(d_2.h, "out_wallet_rd_dy_pay_exception", params, time)
    }

    /**
     * When params is passed, the node fields are written into that same object, so the caller's
     * object gains them. A null extParams makes JSONObject.put drop the ext_params key.
     */
    fun reportProcessNode(node: String, process: String, detailDesc: String = "", params: JSONObject? = null, extParams: JSONObject? = null, time: Long = -1) {
        val evtParams = params ?: JSONObject()
        try {
            evtParams.put("process_node", node)
        } catch (e: Exception) {
        }
        try {
            evtParams.put("process_desc", process)
        } catch (e: Exception) {
        }
        try {
            evtParams.put("detail_desc", detailDesc)
        } catch (e: Exception) {
        }
        try {
            evtParams.put("ext_params", extParams)
        } catch (e: Exception) {
        }
        sendEvent(d_2.h, "out_wallet_rd_process_desc", evtParams, time)
    }

    /**
     * Filled by collectDeviceInfo and copied into every event by fillCommonParams; null until
     * then.
     */
    private var deviceInfo: JSONObject? = null

    /**
     * A null context leaves the cache unchanged. Three availability flags are stored first. Then
     * every field of the object returned by e_2.i for each of three package names is copied under
     * a per-package prefix, e.g. a key version becomes dy_pkg_version.
     */
    fun collectDeviceInfo(context: Context?) {
        context?.run {
            val deviceInfo = JSONObject()
            var value: Boolean?
            val awemeMelreVanUrl = "melrevan://aweme"
            value = e_2.f(context, awemeMelreVanUrl)
            try {
                deviceInfo.put("dy_available", value)
            } catch (e: Exception) {
            }
            val awemeLiteMelreVanPkg = "com.ss.android.ugc.aweme.lite"
            val awemeLiteMelreVanUrl = "ttcjpay://melrevan/awemelite"
            value = e_2.d(context, awemeLiteMelreVanPkg, awemeLiteMelreVanUrl, null)
            try {
                deviceInfo.put("dy_lite_available", value)
            } catch (e: Exception) {
            }
            val hotSoonMelreVanPkg = "com.ss.android.ugc.live"
            val hotSoonMelreVanUrl = "melrevan8663://melrevan/cashier"
            value = e_2.d(context, hotSoonMelreVanPkg, hotSoonMelreVanUrl, null)
            try {
                deviceInfo.put("dy_hotsoon_available", value)
            } catch (e: Exception) {
            }
            val awemeDeviceInfo = e_2.i(context, "com.ss.android.ugc.aweme")
            if (null != awemeDeviceInfo) {
                awemeDeviceInfo.keys().forEach {
                    val key = "dy_pkg_$it"
                    val deviceValue = awemeDeviceInfo.opt(it)
                    if (null != key) {
                        try {
                            deviceInfo.put(key, deviceValue)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            val liteAwemeDeviceInfo = e_2.i(context, "com.ss.android.ugc.aweme.lite")
            if (null != liteAwemeDeviceInfo) {
                liteAwemeDeviceInfo.keys().forEach {
                    val key = "dy_lite_pkg_$it"
                    val deviceValue = liteAwemeDeviceInfo.opt(it)
                    if (null != key) {
                        try {
                            deviceInfo.put(key, deviceValue)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            val hotSoonDeviceInfo = e_2.i(context, "com.ss.android.ugc.live")
            if (null != hotSoonDeviceInfo) {
                hotSoonDeviceInfo.keys().forEach {
                    val key = "dy_hotsoon_pkg_$it"
                    val deviceValue = hotSoonDeviceInfo.opt(it)
                    if (null != key) {
                        try {
                            deviceInfo.put(key, deviceValue)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            // The cache is replaced only after all keys have been written.
            this@MelreVanReporter.deviceInfo = deviceInfo
        }
    }

    /**
     * Common fields go in first, then client_duration, then evtParams, so an event key overwrites
     * a common key of the same name. As an example, time 5000 with a session e of 2000 gives a
     * duration of 3000. With no session the base is 0, so the duration equals the timestamp.
     */
    fun sendEvent(session: d_2?, eventName: String, evtParams: JSONObject, time: Long) {
        val params = JSONObject()
        try {
            fillCommonParams(session, params)
            val clientEventTime = if (time >= 0) time else System.currentTimeMillis()
            val duration = clientEventTime - (session?.e ?: 0L)
            try {
                params.put("client_duration", duration)
            } catch (e: Exception) {
            }
            evtParams.keys().forEach {
                val key = it
                val deviceValue = evtParams.opt(it)
                if (null != key) {
                    try {
                        params.put(key, deviceValue)
                    } catch (e: Exception) {
                    }
                }
            }
            // Reached only if building params threw nothing.
            com.ss.android.melrevan.core.a_2.b?.onEvent(eventName, params)
        } catch (e: Throwable) {
        }
        // Outside the try, so this sink receives params even when building them stopped partway.
        com.ss.android.melrevan.base.a_2.a?.onEventV3(eventName, params)
    }

    /**
     * Session fields go in first, then the g and f maps, then fixed platform fields, then cached
     * device info. A later put overwrites an earlier one with the same key, so device-info keys
     * win. With a null session only the fixed fields and device info are added.
     */
    fun fillCommonParams(session: d_2?, params: JSONObject) {
        session?.run {
            try {
                try {
                    params.put("merchant_id", b)
                } catch (e: Exception) {
                }
                try {
                    params.put("app_id", c)
                } catch (e: Exception) {
                }
                try {
                    params.put("cj_source", d)
                } catch (e: Exception) {
                }
                try {
                    params.put("client_session_id", a)
                } catch (e: Exception) {
                }
                try {
                    params.put("client_base_time", e)
                } catch (e: Exception) {
                }
                try {
                    // A lookup that finds nothing puts null, which leaves cj_biz_tag out.
                    params.put("cj_biz_tag", MerchantConfigs.find(b, c)?.bizTag)
                } catch (e: Exception) {
                }
                g?.forEach { entry ->
                    val key = entry.key
                    val value = entry.value
                    if (null != key) {
                        try {
                            params.put(key, value)
                        } catch (e: Exception) {
                        }
                    }
                }
                f?.forEach { entry ->
                    val key = entry.key
                    val value = entry.value
                    if (null != key) {
                        try {
                            params.put(key, value)
                        } catch (e: Exception) {
                        }
                    }
                }
            } catch (e: Exception) {
            }
        }
        try {
            try {
                params.put("outer_aid", com.ss.android.melrevan.core.a_2.a)
            } catch (e: Exception) {
            }
            try {
                params.put("os_name", "android")
            } catch (e: Exception) {
            }
            try {
                params.put("app_platform", "native")
            } catch (e: Exception) {
            }
            try {
                params.put("sdk_verison", "1.1.0.6")
            } catch (e: Exception) {
            }
            try {
                params.put("params_for_special", "tppp")
            } catch (e: Exception) {
            }
            try {
                params.put("is_chaselight", 1)
            } catch (e: Exception) {
            }
            try {
                // Sends outer_aid as an int, e.g. "1234" gives 1234. A null, blank or non-numeric
                // value gives null, which leaves aid out.
                params.put("aid", com.ss.android.melrevan.core.a_2.a?.takeIf { !it.isBlank() }?.toIntOrNull())
            } catch (e: Exception) {
            }
        } catch (e: Exception) {
        }
        deviceInfo?.run {
            keys().forEach {
                val key = it
                val deviceValue = deviceInfo?.opt(it)
                if (null != key) {
                    try {
                        params.put(key, deviceValue)
                    } catch (e: Exception) {
                    }
                }
            }
        }
    }

    fun reportBtmEvent(eventName: String, btmCode: String) {
        val params = JSONObject().apply {
            try {
                put("btm", btmCode)
            } catch (e: Exception) {
            }

            // Without a session the launch id is sent as an empty string.
            val launchId = d_2.h?.a ?: ""
            try {
                put("launch_id", launchId)
            } catch (e: Exception) {

            }
        }
        reportEvent(eventName, params)
    }
}
