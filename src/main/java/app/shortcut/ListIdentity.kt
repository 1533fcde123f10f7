/*
 * Returns the channel list it is given, the same instance, unchanged.
 */
package app.shortcut

import com.m3u.data.database.model.Channel

object ListIdentity : (List<Channel>) -> List<Channel> {
        override fun invoke(data: List<Channel>): List<Channel> = data
}
