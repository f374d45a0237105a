/*
 * Mutable data holder pairing a title with an array of nullable icon ints.
 */
package com.fenlalor.app.bean

data class OrderStateBean (var title:String,
                           var icons:Array<Int?>,
                           var b:Boolean=false)
