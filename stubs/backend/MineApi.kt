// Backend stand-in: the Me page's endpoints (own space, rewards, charge promotion, ads, inviter, app config).
package backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object MineApi : Api {
    override fun register(server: BackendServer) {
        fun mine() = server.state.getAsJsonObject("mine")
        // The signed-in user's own-space fields (gold, inviter, tips...), kept per uid.
        fun own(): JsonObject {
            val spaces = mine().getAsJsonObject("spaces")
            return spaces.getAsJsonObject(server.me()) ?: JsonObject().also { spaces.add(server.me(), it) }
        }
        server.route("mine/space") { server.user(server.me()).deepCopy().apply { own().entrySet().forEach { add(it.key, it.value) } } }
        server.route("mine/task_reward") { mine()["taskReward"] }
        server.route("mine/invite_reward") { mine()["inviteReward"] }
        server.route("charge/activity") { mine().getAsJsonObject("chargeActivity")[it["position"].asString] }
        server.route("ads") { JsonObject().apply { add("list", mine().getAsJsonObject("ads")[it["position"].asString] ?: JsonArray()) } }
        server.route("app/config") { mine()["config"] }
        // The code is the inviter's uid: another existing user, bound once.
        server.route("mine/invite_bind") { params ->
            val code = params["code"]?.asString
            server.user(code)
            if (code == server.me()) throw ApiError(2, "不能绑定自己")
            if (own()["inviter"]?.isJsonNull == false) throw ApiError(3, "已绑定邀请人")
            own().addProperty("inviter", code)
            null
        }
    }
}
