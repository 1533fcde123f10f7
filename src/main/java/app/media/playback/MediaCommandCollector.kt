/*
 * Acts as a flow collector for media commands, and each received command is only logged through
 * the controller's notifyCommandSender.
 */
package app.media.playback

import app.logging.log
import com.m3u.data.service.MediaCommand as NotificationCommand

class MediaCommandCollector(private val controller: SessionRevokeTask) :
    kotlinx.coroutines.flow.FlowCollector<NotificationCommand> {

    override suspend fun emit(value: NotificationCommand) {
        controller.notifyCommandSender.log { "receive media command: $value" }
    }
}
