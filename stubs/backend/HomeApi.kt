// Backend stand-in: the home list's endpoints.
package backend

object HomeApi : Api {
    override fun register(server: BackendServer) {
    }
}
