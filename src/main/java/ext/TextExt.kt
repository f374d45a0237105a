package ext

import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils

/** Text that is not null and not blank. */
fun CharSequence?.hasText(): Boolean = StringUtils.hasText(this)

fun CharSequence?.isNotNullOrEmpty(): Boolean = !isNullOrEmpty()

fun Collection<*>?.isEmptyList(): Boolean = ListUtils.isEmpty(this)
