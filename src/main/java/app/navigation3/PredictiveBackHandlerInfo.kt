/*
 * Value key for a predictive back handler. Two instances are equal only when both owner and
 * compositeKey match. hashCode mixes the same two fields, so equal instances always hash alike.
 */
package app.navigation3

import android.support.v4.media.session.b_2

/**
 * Identifies a predictive back handler by its owner and its composite key.
 */
class PredictiveBackHandlerInfo(
  val owner: Any,
  val compositeKey: Long,
) : b_2() {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PredictiveBackHandlerInfo) return false
    if (owner != other.owner) return false
    return compositeKey == other.compositeKey
  }

  override fun hashCode(): Int {
    var result = owner.hashCode()
    result = 31 * result + compositeKey.hashCode()
    return result
  }

  override fun toString(): String {
    return "PredictiveBackHandlerInfo(owner=$owner, compositeKey=$compositeKey)"
  }
}
