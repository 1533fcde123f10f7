/*
 * Maps one keypad button, chosen by kind, to a new entry string handed to onResult. The instance's
 * text is a fixed String, so a later press sees the new entry only if the caller builds a new
 * action from it.
 */
package app.media.ui

// Keypad button action: appends a digit (up to six), deletes, clears or submits the current entry.
class KeypadAction(val text: String, val onResult: (String) -> Unit, val kind: Int) : () -> Unit {

  /**
   * The two-argument form uses kind 12, which reports the text unchanged even when it is empty.
   */
  constructor(text: String, onResult: (String) -> Unit) : this(text, onResult, 12)

  override fun invoke() {
    // Digit kinds are not in numeric order: kinds 0–3 append 6–9, kind 5 appends 1, kind 6 appends
    // 0, and kinds 8–11 append 2–5.
    when (kind) {
      0 -> {
        // A digit is appended only below six characters: "12345" becomes "123456", and another
        // digit on "123456" does not call onResult at all.
        if (text.length < 6) {
          onResult("${text}6")
        }
      }
      1 -> {
        if (text.length < 6) {
          onResult("${text}7")
        }
      }
      2 -> {
        if (text.length < 6) {
          onResult("${text}8")
        }
      }
      3 -> {
        if (text.length < 6) {
          onResult("${text}9")
        }
      }
      4 -> {
        // Empty text is ignored; otherwise the last character is dropped.
        if (text.length > 0) {
          onResult(text.substring(0, text.length - 1))
        }
      }
      5 -> {
        if (text.length < 6) {
          onResult("${text}1")
        }
      }
      6 -> {
        if (text.length < 6) {
          onResult("${text}0")
        }
      }
      7 -> {
        // Clearing an already empty entry does not call onResult.
        if (text.length > 0) {
          onResult("")
        }
      }
      8 -> {
        if (text.length < 6) {
          onResult("${text}2")
        }
      }
      9 -> {
        if (text.length < 6) {
          onResult("${text}3")
        }
      }
      10 -> {
        if (text.length < 6) {
          onResult("${text}4")
        }
      }
      11 -> {
        if (text.length < 6) {
          onResult("${text}5")
        }
      }
      12 -> {
        onResult(text)
      }
      else -> {
        // Kinds above 12 submit only text that is not blank, so entries made only of whitespace
        // are never reported.
        if (!text.isBlank()) {
          onResult(text)
        }
      }
    }
  }
}
