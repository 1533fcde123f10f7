package app.auth

import app.channel.ChannelEntity
import app.channel.ChannelSelector
import app.serializer.UsageSummary
import app.media.playback.AuthProvider
import app.shortcut.SortRule
import app.time.dateFromHour
import app.ui.text.SortOrder
import coroutine.UsageReport
import coroutine.UsageRow
import io.ktor.server.application.ApplicationCall
import io.ktor.server.auth.UserIdPrincipal
import io.ktor.server.auth.UserPasswordCredential

/**
 * Bodies of the lambdas used for channel lists and for the server's basic authentication.
 */
internal class AuthLambda {

    /**
     * Returns the second channel, or the first one when the second is missing.
     */
    fun pickChannel(channelId: ChannelEntity, fallback: ChannelEntity?): ChannelEntity {
        // A non-null fallback always wins, even when it is equal to the first channel.
        return fallback ?: channelId
    }

    /**
     * Basic-auth validator: accepts only the user and password configured on [AuthProvider].
     */
    fun validateCredentials(call: ApplicationCall, userPasswordCredential: UserPasswordCredential, authProvider: AuthProvider): UserIdPrincipal? {
        // The username and password are read from current state on every call, so changed settings
        // apply to the next request. Returning null rejects the login.
        return if (userPasswordCredential.name == authProvider.settings.username.state.value && userPasswordCredential.password == authProvider.settings.password.state.value) {
            UserIdPrincipal(userPasswordCredential.name)
        } else {
            null
        }
    }

    /**
     * Sorts the channel list by the chosen [SortOrder], or leaves it untouched.
     */
    fun sortChannels(channels: List<ChannelEntity?>, sortOrder: SortOrder): List<ChannelEntity?> {
        val sorted = when (sortOrder) {
            SortOrder.ChannelName -> {
                E9.w_2.P()
                channels.sortedWith(SortRule(0))
            }
            SortOrder.Status -> {
                E9.w_2.P()
                channels.sortedWith(SortRule(1))
            }
            SortOrder.LastRefresh -> {
                channels.sortedWith(SortRule(2))
            }
            // Selected and None return the input list itself, not a sorted copy.
            SortOrder.Selected -> channels
            SortOrder.None -> channels
        }
        return sorted
    }

    /**
     * Builds the usage list: the summary row (when [summary] exists), then one [UsageRow] per channel.
     */
    fun buildUsageList(channelsEntity: List<ChannelEntity?>, summary: UsageSummary?): List<Any> {
        return kotlin.collections.buildList {
            if (summary != null) {
                val entries = summary.entries
                // For entry hours 5, 2 and 9, the range runs from dateFromHour(2) to
                // dateFromHour(9). With no entries, both ends fall back to hour 0 and the total
                // stays 0.
                val oldestHour = entries.minOfOrNull { it.hour } ?: 0
                val oldestDate = dateFromHour(oldestHour.toLong())
                val newestHour = entries.maxOfOrNull { it.hour } ?: 0
                val newestDate = dateFromHour(newestHour.toLong())
                var totalTrafficBytes = 0

                for (m in entries) {
                    totalTrafficBytes += m.trafficBytes
                }
                add(
                    UsageReport(
                        summary.title,
                        summary.subtitle,
                        totalTrafficBytes,
                        oldestDate..newestDate,
                        summary.note,
                    ),
                )
            }

            val c = channelsEntity
            // A null channel still gets a row, so the row count always equals the input size.
            addAll(c.map { UsageRow(it) })
        }
    }

    /**
     * Maps every channel to whether its id is in the selector's list; empty when there is no list.
     */
    fun channelSelection(channels: List<ChannelSelector>, selector: ChannelSelector?): Map<ChannelSelector, Boolean> {
        // A missing selector or a null id list gives an empty map, not one where every value is
        // false.
        val groupFilter = selector?.selectedIds ?: return emptyMap()
        return channels.associateWith { groupFilter.contains(it.id) }
    }
}
