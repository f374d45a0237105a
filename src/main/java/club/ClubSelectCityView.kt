package club

import com.fenlalor.app.base.BaseView

/** View contract of the community city picker: the cities the server lists, or a failure. */
interface ClubSelectCityView : BaseView {
    fun onGetSuc(list1: List<String>?)
    fun onGetFail()
}
