package aop

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import org.aspectj.lang.ProceedingJoinPoint
import permission.Permissions

/** The permission aspect: a method marked @Permissions runs once its permissions are granted; until then they are asked for. */
class Aspect {
    fun aroundJoinPoint(joinPoint: ProceedingJoinPoint, permissions: Permissions?) {
        val activity = joinPoint.`this` as Activity
        val missing = permissions?.value.orEmpty().filter {
            ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) joinPoint.proceed() else ActivityCompat.requestPermissions(activity, missing.toTypedArray(), 1)
    }

    companion object {
        private val aspect = Aspect()

        @JvmStatic
        fun instance() = aspect
    }
}
