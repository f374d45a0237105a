/*
 * Callbacks the spell-lessons presenter uses to hand results back to the screen. They cover
 * first-page and load-more course lists, tips, and the field list.
 */
package com.fenlalor.home.spell_lessons

import com.fenlalor.app.base.BaseView

import io.swagger.client.FieldSelectVO
import io.swagger.client.OperateVO
import io.swagger.client.PageCourseListVO

interface SpellLessonsView :BaseView {

    /**
     * 获取最新凑课
     */
    fun onGetPinkeSuc(pinkeCourseBean: List<PageCourseListVO>)

    /**
     * 获取最新凑课
     */
    fun onGetPinkeFail()

    /**
     * 获取跟多凑课（滑动加载更多时回调）
     */
    fun onGetPinkeMoreSuc(pinkeCourseBean: List<PageCourseListVO>?)

    /**
     * 获取跟多凑课（滑动加载更多时回调）
     */
    fun onGetPinkeMoreFail()

    /**
     * 获取提示內容
     */
    fun onGetTipsSuc(tips:List<OperateVO>?)

    /**
     * 获取提示內容
     */
    fun onGetTipsFail()

    /**
     * 获取校区和教育合作伙伴
     */
    fun onGetFieldJoinCourse(list: List<FieldSelectVO>)
}
