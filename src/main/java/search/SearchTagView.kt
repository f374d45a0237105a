/*
 * Interface extending BaseView with four callbacks to implement: two receive a SearchTagVo, two
 * take no arguments.
 */
package search

import com.fenlalor.app.base.BaseView

import io.swagger.client.SearchTagVo

interface SearchTagView: BaseView {
    fun showSearchTag(searchTagVo: SearchTagVo)
    fun hideSearchTag(searchTagVo: SearchTagVo)
    fun refreshSearchTags()
    fun clearSearchTags()
}
