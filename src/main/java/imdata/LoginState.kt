/*
 * Whether ImSdk has a current user, as ImClient.getLoginState reports it.
 */
package imdata

enum class LoginState { Disconnected, Connected }
