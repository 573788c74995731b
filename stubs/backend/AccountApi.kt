// Backend stand-in: sign-in. The seed names the signed-in user ("me"); login answers that user.
package backend

object AccountApi : Api {
    override fun register(server: BackendServer) {
        server.route("account/login") { server.user(server.me()) }
    }
}
