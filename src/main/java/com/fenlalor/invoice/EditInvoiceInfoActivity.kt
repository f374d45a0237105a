/*
 * Form for applying for an invoice for one order, or resubmitting one. The order id comes from the
 * "oid" extra, and start closes the screen if it is absent. An optional InvoiceVO under
 * "invoiceInfo" prefills the fields and switches submission to resubmitInvoice. The radio group
 * sets headerType to 1 or 2, and type 2 shows the company fields and requires a tax number.
 * Submitting builds an InvoiceReqVO for the presenter, which reports back through showProgress.
 */
package com.fenlalor.invoice

import android.view.View
import android.widget.EditText
import android.widget.RadioGroup

import app.rx.schedule.StringUtils

import invoice.ProgressView

import com.jeremyliao.liveeventbus.LiveEventBus
import com.fenlalor.app.R
import com.fenlalor.app.base.BaseActivity
import com.fenlalor.bean.InvoiceReqVO

import io.swagger.client.InvoiceVO

import kotlinx.android.synthetic.main.edit_invoiceinfo_activity.*

import statusbar.StatusBarUtils

import java.io.Serializable

class EditInvoiceInfoActivity : BaseActivity<ProgressView, EditInvoiceInfoPresenter>(), ProgressView {


    override fun setLayout(): Int {
        // layout resource id of this screen
        return R.layout.edit_invoiceinfo_activity
    }

    /**
     * Non-null only when the intent carried an InvoiceVO. It then supplies vo.id and routes the
     * submission to resubmitInvoice.
     */
    var invoice: InvoiceVO?=null

    /**
     *  字段 headerType  发票抬头类型 1 个人，2 单位
     */
    var headerType = 1
    /**
     * Always sent as vo.type; the code shown never changes it.
     */
    var invoiceType = 3

    private val invoiceInfoDelegate by lazy {
        intent.getSerializableExtra("invoiceInfo")
    }

    fun getInvoiceInfo():Serializable?{
        return invoiceInfoDelegate

    }

    /**
     * Read once from the intent. It is -1 when "oid" is missing, which start uses to close the
     * screen.
     */
    val oidDelegate:Int by lazy {
        intent.getIntExtra("oid",-1)
    }

    fun getOid():Int {
        return oidDelegate
    }

    val invoiceIdDelegate by lazy {
        intent.getIntExtra("id",-1)
    }

    override fun initView() {
        topView.layoutParams.height = StatusBarUtils.getStatusBarHeight(this)
        hasInvoiceLayout.visibility = View.GONE
    }

    override fun initData() {
        // Sets the initial headerType and company-field visibility from the checked button, using
        // the same mapping as the listener in initEvent.
        if (mRadioGroup.checkedRadioButtonId == R.id.mRadioBtnOne){
            isQiyeLayout.visibility = View.GONE
            headerType = 1
        }else if (mRadioGroup.checkedRadioButtonId == R.id.mRadioBtnMore){
            isQiyeLayout.visibility = View.VISIBLE
            headerType = 2
        }

        if (getInvoiceInfo() is InvoiceVO ) {
            invoice = (getInvoiceInfo() as InvoiceVO)
            this.fillText(addressEdittext,invoice?.address)
            this.fillText(registPhoneEdittext,invoice?.phone)
            this.fillText(registBankEdittext,invoice?.bank)
            this.fillText(registBankNoEdittext,invoice?.bankId)
            this.fillText(invoiceTitleEdittext,invoice?.headerName)
            this.fillText(qiyesuihaoEdit,invoice?.taxNo)

            // Only a header of 2 selects the company button; any other value, including null,
            // selects the personal one.
            if (invoice?.header == 2){
                mRadioBtnOne.isChecked = false
                mRadioBtnMore.isChecked =true
            }else{
                mRadioBtnOne.isChecked = true
                mRadioBtnMore.isChecked =false
            }
        }
    }

    fun fillText(text: EditText, value: String?) {
        // When StringUtils.isNotEmpty rejects the value, an empty string is written instead, so
        // null never reaches setText.
        text.setText((if (StringUtils.isNotEmpty(value)) value else "").toString())
    }

    /**
     * Every call posts "1" on "fapiao" and shows the done layout; type 2 also posts on
     * "reopenfapiao".
     */
    override fun showProgress(type: Int) {
        hasInvoiceLayout.visibility = View.VISIBLE
        LiveEventBus.get<String>("fapiao").post("1")
        if (type == 2)
        {
            LiveEventBus.get<String>("reopenfapiao").post("1")
        }

    }

    override fun initEvent() {
        backImg.setOnClickListener {
            closeOpration()
        }

        hasInvoiceBtn.setOnClickListener {
            closeOpration()
        }


        mRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
                if (mRadioGroup.checkedRadioButtonId == R.id.mRadioBtnOne){
                    isQiyeLayout.visibility = View.GONE
                    headerType = 1
                }else if (mRadioGroup.checkedRadioButtonId == R.id.mRadioBtnMore){
                    isQiyeLayout.visibility = View.VISIBLE
                    headerType = 2
                }
            }
        })

        shenqingBtn.setOnClickListener {
            val invoiceTitle:String = invoiceTitleEdittext.text.toString()

            // An empty title blocks submission, and the field's hint text serves as the prompt.
            if (StringUtils.isEmpty(invoiceTitle)  ) {
                showMessage(invoiceTitleEdittext.hint.toString())
                return@setOnClickListener
            }

            val address = addressEdittext.text.toString()
            val registPhone = registPhoneEdittext.text.toString()
            val registBank = registBankEdittext.text.toString()
            val registBankNo = registBankNoEdittext.text.toString()
            val taxNo = qiyesuihaoEdit.text.toString()

            // The tax number is required only for the company header.
            if (headerType == 2){
                if (StringUtils.isEmpty(taxNo)){
                    showMessage(qiyesuihaoEdit.hint.toString())
                    return@setOnClickListener
                }
            }

            // orderIds always holds just this screen's single order id.
            val arr = ArrayList<Int>()
            arr.add(getOid())

            var vo = InvoiceReqVO()

            // Keeping the existing invoice's id in the request ties the resubmission to that
            // invoice.
            if (invoice != null) vo.id = invoice!!.id

            vo.header = headerType
            vo.type = invoiceType
            vo.orderIds = arr

            // With the personal header none of these fields are sent, even if text remains in the
            // hidden inputs. Optional ones are set only when non-empty.
            if (headerType == 2){
                vo.taxNo = taxNo

                if (StringUtils.isNotEmpty(address)){
                    vo.address = address
                }

                if (StringUtils.isNotEmpty(registPhone)){
                    vo.phone = registPhone
                }
                if (StringUtils.isNotEmpty(registBank)){
                    vo.bank = registBank
                }
                if (StringUtils.isNotEmpty(registBankNo)){
                    vo.bankId = registBankNo
                }

            }

            vo.headerName = invoiceTitle
            vo.contentType = 1

            // Whether an invoice was prefilled decides between resubmitting and a fresh submit.
            if (invoice!=null){
                presenter?.resubmitInvoice(vo)
            }else{
                presenter?.submitInvoice(vo)
            }

        }

    }

    override fun start() {
        // For example, an intent without "oid" gives -1 here, so the form closes before it can be
        // used.
        if (getOid() == -1)
        {
            closeOpration()
        }
    }

    override fun createPresenter(): EditInvoiceInfoPresenter {
        return EditInvoiceInfoPresenter(this)
    }

}
