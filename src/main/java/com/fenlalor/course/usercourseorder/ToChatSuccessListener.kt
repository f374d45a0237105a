/*
 * Calls dimissLoading on the activity when toChatSuccess fires.
 */
package com.fenlalor.course.usercourseorder

import com.fenlalor.app.utils.ToChatListener

class ToChatSuccessListener(private val activity: CourseOrderDetailsActivity):ToChatListener {
    override fun toChatSuccess() {
        activity.dimissLoading()
    }
}
