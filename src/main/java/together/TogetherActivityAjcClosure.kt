package together

import com.fenlalor.app.ui.fragment.together.TogetherActivity
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.internal.AroundClosure

/** The body of TogetherActivity.H6 that the permission aspect proceeds to: state is (activity, join point). */
class TogetherActivityAjcClosure(state: Array<Any?>) : AroundClosure(state) {
    override fun run(args: Array<Any?>): Any? {
        TogetherActivity.refreshWithoutLocationStatic(state[0] as TogetherActivity, state[1] as JoinPoint)
        return null
    }
}
