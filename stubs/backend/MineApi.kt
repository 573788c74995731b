// Backend stand-in: the Me page's endpoints.
package backend

object MineApi : Api {
    override fun register(server: BackendServer) {
    }
}
