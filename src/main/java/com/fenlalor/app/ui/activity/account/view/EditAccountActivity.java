/*
 * Shows a withdrawal form for a partner account: the user enters an amount, and it is sent as a
 * withdrawal request to a bank card. initView binds the widgets. initData reads the
 * PantnerAccountVO intent extra to fill in the balance, minimum amount and remaining-count texts.
 * initEvent wires the amount filter and the buttons. start asks the presenter for bank cards, and
 * asks again on every "addCard" bus event. The withdraw button checks the card, remaining count
 * and minimum, then opens VerifyCodeActivity. A true value on "onCodeVerify_tixian" builds a
 * WithdrawalApplyReqVO for the presenter, and openWithdrawal is the view callback that moves on to
 * WithdrawalActivity.
 */
package com.fenlalor.app.ui.activity.account.view;

import android.content.Intent;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.rx.schedule.ListUtils;
import app.rx.schedule.PriceCalc;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.fenlalor.app.R;
import com.fenlalor.app.base.BaseActivity;
import com.fenlalor.app.ui.activity.account.presenter.EditAccountPresenter;
import com.fenlalor.net.MMKVUtlis;

import withdrawal.EditAccountView;

import io.swagger.client.BankCardInfoVO;
import io.swagger.client.ConfigVO;
import io.swagger.client.PantnerAccountVO;
import io.swagger.client.WithdrawalApplyReqVO;

import java.io.Serializable;
import java.util.List;

import statusbar.StatusBarUtils;

public class EditAccountActivity extends BaseActivity<EditAccountView, EditAccountPresenter> implements EditAccountView {

    public View statusBarView;

    public RelativeLayout titleLayout;
    public ImageView backButton;
    public TextView titleText;

    public TextView hintText;

    public RelativeLayout amountLayout;
    public EditText amountInput;
    public TextView allInButton;

    /**
     * Monthly withdrawal allowance as a string, used only in the explanation text and the "no
     * chances left" message.
     */
    public String totalWithdrawCounts;

    public TextView balanceText, withdrawCountText;
    public TextView withdrawButton;
    public String account;
    /**
     * Parsed from the account string; it is the upper bound for the amount filter and the value
     * the all-in button fills in.
     */
    public double balance;

    /**
     * Lower bound checked when withdraw is pressed, and quoted in the explanation text.
     */
    public double minWithdraw;
    public TextView bankCardText;

    /**
     * First card from showBankCards; stays null until a non-empty list arrives, and while null the
     * withdraw button only shows a message.
     */
    public BankCardInfoVO bankCard;
    public PantnerAccountVO partnerAccount;

    public TextView explainText;

    @Override
    public void openWithdrawal(String relationMark) {
        Intent intent = new Intent(EditAccountActivity.this, WithdrawalActivity.class);
        intent.putExtra("relationMark", relationMark);
        startActivity(intent);
        closeOpration();
    }

    @Override
    public void initData() {
        // Sizes the spacer view to the system status bar so the title bar sits below it.
        statusBarView.getLayoutParams().height = StatusBarUtils.getStatusBarHeight(EditAccountActivity.this);

        Serializable serializableExtra = getIntent().getSerializableExtra("PantnerAccountVO");
        if (serializableExtra instanceof PantnerAccountVO) {
            partnerAccount = (PantnerAccountVO) serializableExtra;
        }
        // Requires the intent to carry a PantnerAccountVO under "PantnerAccountVO"; otherwise
        // partnerAccount is still null when read here.
        account = partnerAccount.getAccount();
        totalWithdrawCounts = partnerAccount.getTotalWithdrawCounts();
        balance = PriceCalc.toDouble(account);

        minWithdraw = PriceCalc.toDouble(partnerAccount.getLowestMoney());

        Integer withdrawCounts = partnerAccount.getWithdrawCounts();

        // The HTML renders the remaining count in orange between grey text.
        String text = "<font color='#9DA7B6'>本月剩余可提现机会</font><font color='#FE7E00'>" + withdrawCounts + "</font><font color='#9DA7B6'>次</font>";
        withdrawCountText.setText(Html.fromHtml(text));
        balanceText.setText("可提现余额 " + balance + " 元");

        ConfigVO configVO = MMKVUtlis.getInstance().getObj("AppConfig", ConfigVO.class);

        // With more than 100 remaining chances, the monthly-count sentence is dropped from the
        // explanation; point 3 is always the stored "TIXIANDAOZHANGSHIJIAN" string.
        if (withdrawCounts != null && withdrawCounts > 100) {
            explainText.setText("提现说明:\n\n 1.每次提现最低为" + minWithdraw + "元\n\n 2.仅支持提现到本人的银行卡\n\n 3." + MMKVUtlis.getInstance().getString("TIXIANDAOZHANGSHIJIAN"));
        } else {
            explainText.setText("提现说明:\n\n 1.每月可提现" + totalWithdrawCounts + "次，每次提现最低为"+minWithdraw+"元\n\n 2.仅支持提现到本人的银行卡\n\n 3." + MMKVUtlis.getInstance().getString("TIXIANDAOZHANGSHIJIAN"));
        }


    }


    @Override
    public void initEvent() {

        allInButton.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                amountInput.setText(balance + "");
            }
        });
        amountInput.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                //取出当前输入的内容
                String value = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
                try {
                    double number = Double.parseDouble(value);
                    // An amount above the balance replaces the field with the balance and puts the
                    // cursor at the end; the checks below still decide what this edit returns.
                    if (number > balance) {
                        amountInput.setText(String.valueOf(balance));
                        amountInput.setSelection(amountInput.getText().toString().length());
                    }
                } catch (Exception e) {
                }


                // Only a field that holds exactly "0" blocks another 0, so "00" cannot form while
                // "10" and "0.0" still can.
                if (source.equals("0") && dest.toString().length() == 1) {
                    //第一个输入0，不让输入
                    if (dest.toString().equals("0")) {
                        return "";
                    }
                }
                if (source.equals(".") && dest.toString().length() == 0) {
                    //第一个输入.返回 0.
                    return "0.";
                }
                //最多两位小数
                if (dest.toString().contains(".")) {
                    // Once two digits follow the dot, the tail is ".34" (length 3), so a further
                    // keystroke after the dot is rejected. For example, "12.34" cannot become "12.345".
                    int index = dest.toString().indexOf(".");
                    String substring = dest.toString().substring(index);

                    // dstart > index limits the block to edits after the dot, so digits can still
                    // go before it, e.g. "12.34" to "120.34".
                    if (substring.length() == 3 && dstart > index) {
                        return "";

                    }

                }
                // null accepts the edit unchanged.
                return null;

            }
        }});
        withdrawButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order (card, remaining count, minimum), and the first failure
                // shows its message and stops; e.g. with minWithdraw 100, entering "50" shows the
                // minimum message.
                if (bankCard == null) {
                    showMessage("请先添加银行卡");
                    return;
                }

                if (partnerAccount.getWithdrawCounts() == null || partnerAccount.getWithdrawCounts() == 0) {
                    showMessage("每月可提现" + totalWithdrawCounts + "次");
                    return;

                }

                double withDrawMoney = PriceCalc.toDouble(amountInput.getText().toString());
                if (withDrawMoney < minWithdraw) {
                    showMessage("每次提现最低为" + minWithdraw + "元");
                    return;
                }

                // from=2 marks this as the withdrawal case; the verification result comes back on
                // the "onCodeVerify_tixian" bus.
                startActivity(new Intent(EditAccountActivity.this, VerifyCodeActivity.class).putExtra("from", 2));
            }
        });

        // Bound to this activity's lifecycle; only a Boolean true sends the request, and any other
        // value is ignored.
        LiveEventBus.get("onCodeVerify_tixian").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                if (o != null) {
                    if (o instanceof Boolean) {
                        boolean data = (boolean) o;
                        if (data) {
                            String money = amountInput.getText().toString();
                            WithdrawalApplyReqVO req = new WithdrawalApplyReqVO();
                            // money is the raw field text, and applyCount is the same account
                            // string that was parsed into balance.
                            req.setType(4);
                            req.setMoney(money);
                            req.setApplyCount(partnerAccount.getAccount());
                            req.setBankCardId(bankCard.getId());
                            getPresenter().applyWithdrawal(req);


                        }
                    }
                }
            }
        });


        bankCardText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(EditAccountActivity.this, AddBankActivity.class);
                // An existing card is passed under "userBankCardInfoVO"; without one,
                // AddBankActivity opens with no card.
                if (bankCard != null) {
                    intent.putExtra("userBankCardInfoVO",bankCard);
                }
                startActivity(intent);
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeOpration();
            }
        });
    }

    @Override
    public void initView() {
        statusBarView = findViewById(R.id.status_bar_view);
        titleLayout = (RelativeLayout) findViewById(R.id.relativeLayout2);
        backButton = (ImageView) findViewById(R.id.btn_back);

        titleText = (TextView) findViewById(R.id.titleTxt);
        hintText = (TextView) findViewById(R.id.textView);


        amountLayout = (RelativeLayout) findViewById(R.id.top_layout);
        amountInput = (EditText) findViewById(R.id.amountInput);
        allInButton = (TextView) findViewById(R.id.allin_textview);
        balanceText = (TextView) findViewById(R.id.balance_textview);
        withdrawButton = (TextView) findViewById(R.id.withdrawal_button);
        withdrawCountText = (TextView) findViewById(R.id.tixianCountTv);
        bankCardText = (TextView) findViewById(R.id.bankCardTv);
        explainText = (TextView) findViewById(R.id.explainTv);
    }


    @Override
    public int setLayout() {
        return R.layout.account_amount;
    }

    @Override
    public EditAccountPresenter createPresenter() {
        return new EditAccountPresenter(this);
    }

    @Override
    public void start() {

        // Loads cards now, and again on each "addCard" event, so showBankCards refreshes bankCard
        // and its label.
        getPresenter().loadBankCards();


        LiveEventBus.get("addCard").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                getPresenter().loadBankCards();
            }
        });
    }

    @Override
    public void showBankCards(List<BankCardInfoVO> result) {
        if (ListUtils.isNotEmpty(result)) {
            // Only the first card is used; the label is the bank name plus the last four digits,
            // e.g. card "6222001234" gives "(1234)".
            BankCardInfoVO infoVO = result.get(0);
            bankCard = infoVO;

            String cardNum = infoVO.getCardNum();
            bankCardText.setText(infoVO.getBankDeposit() + "(" + cardNum.substring(cardNum.length() - 4, cardNum.length()) + ")");
        } else {
            bankCardText.setText("未添加银行卡(去添加)");
        }

    }


    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading3() {

    }


}
