/*
 * Adds a bank card from three inputs: the card number, the bank and the branch. The submit button
 * is enabled only when all three are filled and the card number is 16, 17 or 19 characters long.
 * Submitting opens VerifyCodeActivity with from=1. The verification result comes back on the
 * "onCodeVerify_add" event, and onCodeVerified checks the inputs again before calling addBankCard
 * on the presenter. On start the presenter loads existing cards, and showBankCards fills the
 * fields from the first one. showBankCardsLoading posts "addCard" and closes the screen.
 */
package com.fenlalor.app.ui.activity.account.view

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.app.ui.activity.account.presenter.AddBankPresenter
import statusbar.StatusBarUtils
import io.swagger.client.BankCardInfoReqVO
import io.swagger.client.BankCardInfoVO
import app.rx.schedule.ListUtils
import app.rx.schedule.StringUtils
import withdrawal.BankCardView

class AddBankActivity : BaseActivity<BankCardView, AddBankPresenter>(), BankCardView {

    override fun setLayout(): Int {
        return R.layout.activity_add_bank
    }

    override fun initData() {

    }

    override fun initView() {
        // Sizes the top spacer to the status bar height.
        findViewById<View>(R.id.topView).layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        val submitBtn = findViewById<TextView>(R.id.submitBtn)
        // The button starts grey and unclickable. inputWatcher and showBankCards recompute this
        // state later.
        submitBtn.setTextColor(submitBtn.resources.getColor(R.color.color_878787))
        submitBtn.setBackgroundResource(R.drawable.radius_6_bg_ccc)
        submitBtn.isClickable = false

    }

    override fun initEvent() {
        findViewById<ImageView>(R.id.backImg).setOnClickListener { view -> onBackClick(view) }
        findViewById<TextView>(R.id.submitBtn).setOnClickListener { view -> onSubmitClick(view)  }

        // One shared watcher is attached to all three fields, so an edit in any of them
        // re-evaluates the whole form.
        findViewById<EditText>(R.id.editCardId).addTextChangedListener(inputWatcher)
        findViewById<EditText>(R.id.editBankName).addTextChangedListener(inputWatcher)
        findViewById<EditText>(R.id.editBankSubName).addTextChangedListener(inputWatcher)

    }

    private val inputWatcher = object : TextWatcher {
        override fun afterTextChanged(p0: Editable?) {
        }

        override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
        }

        // All three fields are read again on every change, not only the one that changed. For
        // example, 16 characters with both names filled enables the button, while 18 characters
        // disables it.
        override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            val cardNum = findViewById<EditText>(R.id.editCardId).text.toString()
            val cardNumLength = cardNum.length
            val bankName = findViewById<EditText>(R.id.editBankName).text.toString()
            val bankDeposit = findViewById<EditText>(R.id.editBankSubName).text.toString()

            // Only the length of the card number is checked here, not whether its characters are
            // digits.
            val isSubmit : Boolean = StringUtils.isNotEmpty(cardNum) && (cardNumLength == 16 || cardNumLength == 17 || cardNumLength == 19)
                    && StringUtils.isNotEmpty(bankName) && StringUtils.isNotEmpty(bankDeposit)

            val submitBtn = findViewById<TextView>(R.id.submitBtn)
            submitBtn.setTextColor(submitBtn.resources.getColor(if (isSubmit) R.color.white else R.color.color_878787))
            submitBtn.setBackgroundResource(if (isSubmit) R.drawable.radius_6_bg_gradient else R.drawable.radius_6_bg_ccc)
            submitBtn.isClickable = isSubmit

        }

    }

    private fun onBackClick(view: View){
        closeOpration()
    }

    /**
     * The same rules are checked again in order: number present, number length, bank, branch. The
     * first failure shows its message and stops.
     */
    private fun onSubmitClick(view: View){
        val cardNum = findViewById<EditText>(R.id.editCardId).text.toString()
        if (StringUtils.isEmpty(cardNum)) {
            showMessage("请输入本人银行卡号")
            return
        }
        val cardNumLength = cardNum.length
        if (cardNumLength != 16 && cardNumLength != 17 && cardNumLength != 19) {
            showMessage("银行卡格式错误")
            return
        }

        val bankName = findViewById<EditText>(R.id.editBankName).text.toString()
        if (StringUtils.isEmpty(bankName)) {
            showMessage("请输入银行")
            return
        }

        val bankDeposit = findViewById<EditText>(R.id.editBankSubName).text.toString()
        if (StringUtils.isEmpty(bankDeposit)) {
            showMessage("请填写开户支行")
            return
        }

        // No card is sent yet. Sending waits for the verification result that arrives through the
        // event bus in start.
        startActivity(
            Intent(
                this,
                com.fenlalor.app.ui.activity.account.view.VerifyCodeActivity::class.java
            ).putExtra("from", 1)
        )
    }

    // After the SMS code is verified, validate the input again and submit the card.
    private fun onCodeVerified(isSms: Boolean?){
        // A null or false result is ignored.
        if(isSms!=null&& isSms){
            val cardNum = findViewById<EditText>(R.id.editCardId).text.toString()
            val bankName = findViewById<EditText>(R.id.editBankName).text.toString()
            val bankDeposit = findViewById<EditText>(R.id.editBankSubName).text.toString()

            // The card field is read again, and all four checks run once more before anything is
            // sent, because the fields may have changed while the verify screen was open.
            val cardId = findViewById<EditText>(R.id.editCardId).text.toString()
            if (StringUtils.isEmpty(cardId)) {
                showMessage("请输入本人银行卡号")
                return
            }
            val cardNumLength = cardId.length
            if (cardNumLength != 16 && cardNumLength != 17 && cardNumLength != 19) {
                showMessage("银行卡格式错误")
                return
            }

            if (StringUtils.isEmpty(findViewById<EditText>(R.id.editBankName).text.toString())) {
                showMessage("请输入银行")
                return
            }

            if (StringUtils.isEmpty(findViewById<EditText>(R.id.editBankSubName).text.toString())) {
                showMessage("请填写开户支行")
                return
            }

            // If there is no presenter, the card is not submitted.
            presenter?.apply {
                val bankCardInfo = BankCardInfoReqVO()
                bankCardInfo.setCardNum(cardNum)
                bankCardInfo.setBank(bankName)
                bankCardInfo.setBankDeposit(bankDeposit)
                addBankCard(bankCardInfo)
            }
        }
    }

    override fun createPresenter(): AddBankPresenter{
        return AddBankPresenter((this))
    }

    /**
     * Tells other listeners on "addCard" that a card was added, then closes this screen.
     */
    override fun showBankCardsLoading() {
        LiveEventBus.get<String>("addCard").post("1")
        closeOpration()
    }

    override fun hideBankCardsLoading() {
    }

    /**
     * Only the first card in the list is used to prefill the fields. An empty list clears them.
     */
    override fun showBankCards(data: MutableList<BankCardInfoVO>) {
        if (ListUtils.isNotEmpty(data)) {
            findViewById<EditText>(R.id.editCardId).setText("${data[0].cardNum}")
            findViewById<EditText>(R.id.editBankName).setText("${data[0].bank}")
            findViewById<EditText>(R.id.editBankSubName).setText("${data[0].bankDeposit}")

        } else {
            findViewById<EditText>(R.id.editCardId).setText("")
            findViewById<EditText>(R.id.editBankName).setText("")
            findViewById<EditText>(R.id.editBankSubName).setText("")
        }

        val cardNum = findViewById<EditText>(R.id.editCardId).text.toString()
        val cardNumLength = cardNum.length
        val bankName = findViewById<EditText>(R.id.editBankName).text.toString()
        val bankDeposit = findViewById<EditText>(R.id.editBankSubName).text.toString()

        // This is the same enable rule as in inputWatcher, applied after the programmatic setText
        // calls.
        val isSubmit : Boolean = StringUtils.isNotEmpty(cardNum) && (cardNumLength == 16 || cardNumLength == 17 || cardNumLength == 19)
                && StringUtils.isNotEmpty(bankName) && StringUtils.isNotEmpty(bankDeposit)

        val submitBtn = findViewById<TextView>(R.id.submitBtn)
        submitBtn.setTextColor(submitBtn.resources.getColor(if (isSubmit) R.color.white else R.color.color_878787))
        submitBtn.setBackgroundResource(if (isSubmit) R.drawable.radius_6_bg_gradient else R.drawable.radius_6_bg_ccc)
        submitBtn.isClickable = isSubmit
    }

    /**
     * The cards are requested first. The verification observer is bound to this activity as its
     * lifecycle owner.
     */
    override fun start() {
        presenter?.apply {
            loadBankCards()
        }

        // The event payload is cast to Boolean?, so any other payload type would throw here.
        LiveEventBus.get<Any>("onCodeVerify_add").observe(this, Observer { isSms ->
            onCodeVerified(isSms as Boolean?)
        })
    }

}
