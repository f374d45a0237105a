/*
 * Screen contract for code entry: input errors, sending state, countdown and get-code results.
 */
package verifycode2

import com.fenlalor.app.base.BaseView

interface InputCodeView : BaseView {

    fun showInputError( )

    fun showCodeSending( )

    fun resetCountdown( )

    fun showCountdown( )

    fun  onGetCodeSuc()

    fun     onGetCodeFail()

}
