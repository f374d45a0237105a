/*
 * Gives a new empty String list on each invoke, visible only in this file.
 */
package com.fenlalor.course.usercourseorder

private object HeaderListProvider : Function0<java.util.ArrayList<String>> {
    override fun invoke(): java.util.ArrayList<String> {
        return java.util.ArrayList()
    }
}
