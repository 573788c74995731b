// Backend stand-in: the contract signing endpoints (contracts by type in state "contracts").
package backend

import com.google.gson.JsonObject

object ContractApi : Api {
    override fun register(server: BackendServer) {
        fun contract(params: JsonObject): JsonObject =
            server.state.getAsJsonObject("contracts").getAsJsonObject(params["type"]?.asString ?: "")
                ?: throw ApiError(1, "合同不存在")
        server.route("contract/info") { contract(it) }
        // Stores the signature and marks the contract signed (status 1).
        server.route("contract/sign") {
            contract(it).apply {
                addProperty("signature", server.saveFile("sign_${it["type"].asString}.png", it["file"].asString))
                addProperty("status", 1)
            }
        }
    }
}
