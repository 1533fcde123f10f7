package com.m3u.smartphone.ui.business.foryou.components.recommend

/**
 * Formats a Number as at least two digits by prefixing single digits with "0" (e.g., 01, 12, 23)
 */
internal object TwoDigitFormatter : (Any) -> CharSequence {
    override fun invoke(it: Any): CharSequence {
        // A non-Number argument throws ClassCastException. For example, 7 becomes "07" and 12
        // stays "12".
        return if ((it as Number).toInt() >= 10) it.toString() else "0$it"
    }
}
