/*
 * Receives socket events for a TvClient and feeds decoded TvInfo values into one shared channel.
 * Text frames go through the json decoder with the TvInfo serializer and are then handed to j_2.X
 * together with the channel. A normal close and a failure both close the channel, a failure
 * passing its throwable. Decoding errors are logged through the client's logger. Only an
 * IllegalStateException also ends the channel, while other exceptions leave it open for later
 * frames.
 */
package app.api;

import H9.F_2;

import J9.B_2;
import J9.C_2;
import J9.q_2;

import com.m3u.data.tv.model.TvInfo;

import app.support.h_2;

import ja.s_2;

import app.logging.Logger;

import xa.J_2;
import xa.Q_2;
import xa.S_2;

import app.playlist.repository.j_2;

/**
 * Decodes each text frame into a TvInfo and passes it on through the channel. Closing the socket,
 * or its failure, closes the channel.
 */
public final class TvSocketListener extends S_2 {

    public final s_2 json;

    public final C_2 channel;

    public final TvClient context;

    public TvSocketListener(s_2 json, C_2 channel, TvClient context) {
        this.json = json;
        this.channel = channel;
        this.context = context;
    }

    /**
     * The close code and reason are ignored, and the channel is closed with no cause.
     */
    @Override
    public final void onClosing(Q_2 webSocket, int code, String reason) {
        q_2 sendChannel = (B_2) this.channel;
        sendChannel.close(null);
    }

    /**
     * The throwable is passed to close, so the channel ends with this failure as its cause.
     */
    @Override
    public final void onFailure(Q_2 webSocket, Throwable t, J_2 response) {
        q_2 sendChannel = (B_2) this.channel;
        sendChannel.close(t);
    }

    @Override
    public final void onMessage(Q_2 webSocket, String text) {
        TvClient tvClient = context;
        C_2 channelRef = channel;
        try {
            // The serializer is wrapped by h_2.n before decoding, and any exception thrown here is
            // handled by the catch blocks below.
            TvInfo tvInfo = (TvInfo) this.json.decodeFromString((ea.b_2) h_2.n(TvInfo.Companion.serializer()), text);
            // A null decode result sends nothing and leaves the channel open.
            if (tvInfo != null) {
                j_2.X(channelRef, tvInfo);
                return;
            }
        } catch (IllegalStateException e) {
            Logger logger = tvClient.logger;
            String message = e.getMessage();
            // A null exception message is logged as an empty string, and the other arguments are
            // passed as they stand.
            Logger.log(logger, message != null ? message : "", 0, null, 30);
            // An invalid state ends the subscription.
            F_2.i(channelRef, null);
        } catch (Exception e2) {
            Logger logger = tvClient.logger;
            String message = e2.getMessage();
            Logger.log(logger, message != null ? message : "", 0, null, 30);
        }
    }
}
