/*
 * Screen callbacks for switching between an empty state and content.
 */
package app.common.status

import com.fenlalor.app.base.BaseView

interface StatusView: BaseView {
    fun showEmptyState()

    fun showContentState()
}
