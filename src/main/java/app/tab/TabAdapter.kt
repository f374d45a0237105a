/*
 * Base tab adapter whose defaults show zero tabs and return no tab or indicator; subclasses
 * override these.
 */
package app.tab

import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.KDTabAdapter
import github.xuqk.kdtablayout.widget.KDTabIndicator

abstract class TabAdapter : KDTabAdapter() {

    override fun getTabCount(): Int {
        return 0
    }

    override fun createTab(position: Int): KDTab? {
        return null
    }

    override fun createIndicator(): KDTabIndicator? {
        return null
    }
}
