/*
 * Receives chip clicks from ConditionAdapter as group position and chip index.
 */
package com.fenlalor.home.newhome

interface MyListener {
    fun onItemClickListener(holderPosition:Int,itemPosition:Int)
}
