package app.tab

import github.xuqk.kdtablayout.widget.KDTab
import github.xuqk.kdtablayout.widget.e_2

/**
 * The defaults give zero tabs and null tabs and indicator, so subclasses must override these.
 */
abstract class TabAdapter{

    open fun getTabCount(): Int {
        return 0
    }

    open fun createTab(position: Int): KDTab? {
        return null
    }

    open fun createIndicator(): e_2? {
        return null
    }
}
