/*
 * Returns a new empty FriendsInfo list on each invoke; being private at top level, it is visible
 * only in this file.
 */
package com.fenlalor.course.usercourseorder

import io.swagger.client.FriendsInfo

private object AllUserListProvider : Function0<java.util.ArrayList<FriendsInfo>> {
    override fun invoke(): java.util.ArrayList<FriendsInfo> {
        return java.util.ArrayList(0)
    }
}
