// Backend stand-in: the audio quick reply's endpoints.
package backend

import com.google.gson.JsonObject

object QuickReplyApi : Api {
    override fun register(server: BackendServer) {
        // Each load answers the next text and moves it to the end of the list.
        server.route("quickreply/references") {
            val texts = server.state.getAsJsonArray("replyReferences")
            if (texts.isEmpty) throw ApiError(1, "没有参考文案")
            val text = texts.remove(0)
            texts.add(text)
            JsonObject().apply { add("content", text) }
        }
        // Answers the stored file's name.
        server.route("quickreply/upload") { params ->
            server.saveFile("reply_${System.nanoTime()}.m4a", params["file"].asString).removePrefix("files/")
        }
        server.route("quickreply/save") { params ->
            server.file(params["fileName"].asString) ?: throw ApiError(1, "文件不存在")
            val replies = server.state.getAsJsonArray("quickReplies")
            params.addProperty("id", replies.size() + 1)
            params.addProperty("uid", server.me())
            replies.add(params)
            params
        }
    }
}
