// Backend stand-in: the app shell's endpoints (invitee warnings).
package backend

object ShellApi : Api {
    override fun register(server: BackendServer) {
        // The current warning about the signed-in user's invitees, as the state holds it.
        server.route("invite/warning") { server.state["inviteWarning"] }
    }
}
