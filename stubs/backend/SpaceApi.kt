// Backend stand-in: the user profile page's endpoints (space, auth, photo wall, follow, accost, block).
package backend

object SpaceApi : Api {
    override fun register(server: BackendServer) {
    }
}
