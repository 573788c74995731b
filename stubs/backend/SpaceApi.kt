// Backend stand-in: the user profile page's endpoints (space, auth, photo wall, follow, accost, block).
package backend

import com.google.gson.JsonObject

object SpaceApi : Api {
    override fun register(server: BackendServer) {
        // A relation list ("follows", "accosts", "blocks") holds {"from", "to"}; the index of me -> uid, or -1.
        fun find(list: String, from: String, to: String) = server.state.getAsJsonArray(list)
            .indexOfFirst { it.asJsonObject["from"].asString == from && it.asJsonObject["to"].asString == to }
        fun has(list: String, uid: String) = find(list, server.me(), uid) >= 0
        // Adds or removes me -> uid; the user must exist.
        fun set(list: String, params: JsonObject, on: Boolean): Any? {
            val uid = server.user(params["uid"]?.asString)["uid"].asString
            val i = find(list, server.me(), uid)
            if (on && i < 0) server.state.getAsJsonArray(list).add(JsonObject().apply {
                addProperty("from", server.me())
                addProperty("to", uid)
            })
            if (!on && i >= 0) server.state.getAsJsonArray(list).remove(i)
            return null
        }
        // A user who blocked me answers 10016.
        server.route("user/space") { params ->
            val user = server.user(params["uid"]?.asString)
            val uid = user["uid"].asString
            if (find("blocks", uid, server.me()) >= 0) throw ApiError(10016, "对方已将你拉黑")
            user.deepCopy().apply {
                add("relationship", JsonObject().apply {
                    addProperty("followed", if (has("follows", uid)) 1 else 0)
                    addProperty("accosted", if (has("accosts", uid)) 1 else 0)
                    addProperty("blocked", if (has("blocks", uid)) 1 else 0)
                })
            }
        }
        server.route("user/auth") { server.user(it["uid"]?.asString)["isPersonAuth"] }
        server.route("user/photos") { server.user(it["uid"]?.asString)["photos"] }
        server.route("user/follow") { set("follows", it, it["follow"].asBoolean) }
        server.route("user/block") { set("blocks", it, it["block"].asBoolean) }
        // Accosting twice answers 3.
        server.route("user/accost") {
            if (has("accosts", server.user(it["uid"]?.asString)["uid"].asString)) throw ApiError(3, "已经打过招呼了")
            set("accosts", it, true)
        }
    }
}
