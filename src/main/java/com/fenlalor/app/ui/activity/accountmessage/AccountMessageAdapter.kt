/*
 * Binds a list of strings to rows of the item_account_message layout; convert leaves every row's
 * views untouched, so rows show only layout defaults.
 */
package com.fenlalor.app.ui.activity.accountmessage

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.fenlalor.app.R

class AccountMessageAdapter(list: ArrayList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_account_message, list) {

    override fun convert(holder: BaseViewHolder, item: String) {
    }

}
