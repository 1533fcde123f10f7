/*
 * Pairs the given H9.y_2 with a buffer that B0_2.b(7, null) creates once for each instance.
 */
package app.media.playback;

import K9.A0_2;
import K9.B0_2;

public final class SharedFlowHolder {

    public final H9.y_2 flow;
    public final A0_2 buffer;

    public SharedFlowHolder(H9.y_2 flow) {
        this.flow = flow;
        this.buffer = B0_2.b(7, null);
    }
}
