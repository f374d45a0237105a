/*
 * Screen contract with a single notification that a post succeeded.
 */
package article

import com.fenlalor.app.base.BaseView

interface PostSuccessView:BaseView {
    fun onPostSuc()
}
