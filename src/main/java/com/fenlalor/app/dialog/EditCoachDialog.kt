/*
 * Lets the user edit a price for one teaching SKU. It shows the platform's price range and filters
 * typed input so the value stays at or below a maximum with at most one decimal place. On every
 * change it recomputes the expected take-home amount after the platform fee. On submit it passes
 * the final text and the row position to the listener. The SKU's highest price sets max in init,
 * before the filter that reads max is installed.
 */
package com.fenlalor.app.dialog

import android.app.Dialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.rx.schedule.PriceCalc
import app.rx.schedule.StringUtils
import com.fenlalor.app.R
import io.swagger.client.PartnerServiceTeachSkuVO
import java.math.BigDecimal

/**
 * position is passed back unchanged in onUpData, so the caller can tell which row was edited.
 */
class EditCoachDialog(context: Context, sku: PartnerServiceTeachSkuVO, position: Int) : Dialog(context, R.style.MyDialog) {
    var sku: PartnerServiceTeachSkuVO
    private val min: BigDecimal
    private val max: BigDecimal

    var listener: MyListener? = null
    var position = 0

    init {
        this.sku = sku
        this.position = position
        min = if (StringUtils.isNotEmpty(sku.lowestPrice)) {
            BigDecimal(sku.lowestPrice)
        } else {
            BigDecimal("1")
        }

        // A SKU without highestPrice is capped at 9999. For example, with text "999" and a 9
        // typed, the candidate 9999 passes; one more digit exceeds the cap and the text is reset
        // to 9999.
        max = if (StringUtils.isNotEmpty(sku.highestPrice)) {
            BigDecimal(sku.highestPrice)
        } else {
            BigDecimal("9999")
        }
        setContentView(R.layout.dialog_editcoof)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        findViewById<ImageView>(R.id.dialogCliseBtn).setOnClickListener {
            dismiss()
        }


        findViewById<TextView>(R.id.dialogTitle).text = sku.title + ""
        // The label shows "0.00" for a missing bound, independent of the limits used for input.
        // For example, no lowest price and a highest price of 200 reads 0.00-200.
        findViewById<TextView>(R.id.zhidaojiaTxt).text = "当前平台售价统计区间：" + (if (StringUtils.isEmpty(sku.getLowestPrice())) {
            "0.00"
        } else {
            sku.getLowestPrice()
        }) + "-" + (if (StringUtils.isEmpty(sku.getHighestPrice())) {
            "0.00"
        } else {
            sku.getHighestPrice()
        }) + "元"
        findViewById<EditText>(R.id.priceEdittext).setText(sku.price.toString() + "")

        // The filter returns "" to reject the typed input, a string to insert in its place, or
        // null to keep the input as typed.
        findViewById<EditText>(R.id.priceEdittext).filters = arrayOf<InputFilter>(InputFilter { source, start, end, dest, dstart, dend ->

            try {
                // The candidate is the existing text with the new input put in place of the
                // replaced range. A parse failure, such as "." alone, is logged and the rules
                // below still run.
                var d = BigDecimal(dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length))

                //处理越限问题  大于最大值设置为最大值
                if (d.compareTo(max) == 1) {
                    // Above max, the field is replaced by max with the cursor at the end, and the
                    // typed characters are dropped by returning "". For example, with max 500 and
                    // text "50", typing 0 gives 500 and is kept, while typing another 0 gives 5000
                    // and resets the field to 500.
                    findViewById<EditText>(R.id.priceEdittext).setText(max.toString())
                    findViewById<EditText>(R.id.priceEdittext).setSelection(max.toString().length)
                    return@InputFilter ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }



            // Blocks a second leading zero: with text "0", another "0" is rejected.
            if (source == "0" && dest.toString().length == 1 && dest.toString().equals("0")) {
                return@InputFilter ""
            }
            // A decimal point typed into an empty field is inserted as "0.".
            if (source == "." && dest.toString().length == 0) {
                return@InputFilter "0."
            }
            // If the text from the point on is two characters long (".5"), one decimal digit
            // already exists and more input after the point is refused. This caps the value at one decimal place.
            if (dest.toString().contains(".")) {
                // q is the position of the point and s1 runs from it to the end. For "12.5", q is
                // 2 and s1 is ".5", so typing at any position after the point is refused. Digits
                // before the point are still accepted.
                var q = dest.toString().indexOf(".")
                var s1 = dest.toString().substring(q)
                if (s1.length == 2 && dstart > q) {
                    return@InputFilter ""
                }
            }
            // Input that passes every rule above is kept as typed.
            null
        })

        findViewById<EditText>(R.id.priceEdittext).addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(s: Editable) {
                var s2 = findViewById<EditText>(R.id.priceEdittext).text.toString()
                if (StringUtils.isNotEmpty(s2)) {
                    // Take-home equals price × (1 − platformFee), with the fee as a fraction. For
                    // example, price 100 and fee 0.2 give 80.0. The fee is shown multiplied by
                    // 100, so 0.2 appears as 20.0. An empty fee is shown as 0.
                    var tt = PriceCalc.toDouble(PriceCalc.multiply(PriceCalc.toDecimal(s2), PriceCalc.subtract(1.0, PriceCalc.toDecimal(this@EditCoachDialog.sku.platformFee))))
                    findViewById<TextView>(R.id.priceFee).text = "预计到手:" + tt + "元(订单服务费：" + (if (StringUtils.isEmpty(this@EditCoachDialog.sku.platformFee)) "0" else BigDecimal(this@EditCoachDialog.sku.platformFee).multiply(BigDecimal("100"))) + ")"

                } else {
                    // An empty field shows a take-home amount of 0 rather than computing from
                    // blank text.
                    findViewById<TextView>(R.id.priceFee).text = "预计到手:" + 0 + "元/元(订单服务费：" + (if (StringUtils.isEmpty(this@EditCoachDialog.sku.platformFee)) "0" else BigDecimal(this@EditCoachDialog.sku.platformFee).multiply(BigDecimal("100"))) + ")"
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

        })


        // A non-zero price is handed to the listener and the dialog stays open; closing it is left
        // to the listener or caller.
        findViewById<TextView>(R.id.submitBtn).setOnClickListener {
            var s2 = findViewById<EditText>(R.id.priceEdittext).text.toString()
            // An empty or zero price dismisses the dialog without calling the listener.
            if (StringUtils.isEmpty(s2) || s2.equals("0") || s2.equals("0.0") || s2.equals("0.00")) {
                dismiss()
                return@setOnClickListener
            }
            listener?.onUpData(s2, this.position)

        }
    }

    /**
     * price is the raw field text, for example "12.5", not a parsed number.
     */
    interface MyListener {
        fun onUpData(price: String?, position: Int)
    }
}
