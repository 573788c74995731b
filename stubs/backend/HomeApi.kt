// Backend stand-in: the home list's endpoints.
package backend

import com.google.gson.JsonObject

object HomeApi : Api {
    override fun register(server: BackendServer) {
        // Every user but me (type 0, with whether I accosted them), the home ads (type 1) second.
        server.route("home/list") {
            val me = server.me()
            val accosted = server.state.getAsJsonArray("accosts")
                .map { it.asJsonObject }.filter { it["from"].asString == me }.map { it["to"].asString }
            val rows = server.state.getAsJsonObject("users").entrySet().filter { it.key != me }.map { (uid, user) ->
                user.asJsonObject.deepCopy().apply {
                    addProperty("type", 0)
                    addProperty("info", "${this["age"].asInt}岁")
                    addProperty("isAccosted", if (uid in accosted) 1 else 0)
                }
            }.toMutableList()
            val ad = JsonObject()
            ad.addProperty("type", 1)
            ad.add("ads", server.state["homeAds"])
            rows.add(minOf(1, rows.size), ad)
            rows
        }
    }
}
