package contract

import com.fenlalor.app.base.BaseView

/** View contract of the club city picker: the cities the server lists, or a failure. */
interface ClubSelectCityView : BaseView {
    fun onGetSuc(cities: List<String>?)
    fun onGetFail()
}
