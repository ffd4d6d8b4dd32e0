package unnamed

import com.velvitra.vpn.common.utils.HtmlCompat

/**
 * The text with its HTML styling applied.
 */
fun String.toStyledText(): CharSequence = HtmlCompat.fromHtml(this)
