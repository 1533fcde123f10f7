/*
 * Implementation of B4.A0_2 that declares no fields or methods of its own.
 */
package app.media.playback;

import B4.A0_2;

public final class EmptyServiceHandle implements A0_2 {}
