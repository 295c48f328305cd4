/*
 * Runs the membership registration form: name, a birthday picked from a date dialog, contact, and
 * five single-choice questions. submit checks the fields in screen order and stops at the first
 * missing one with a toast. It then maps each answer to a letter and hands everything to
 * viewModel.register. The load-state observer shows a progress dialog, then on error toasts the
 * message, and on success routes by the cached router tag and finishes. The toolbar starts
 * transparent and fades in over the first 150px of scrolling.
 */
package com.milara.bmfclubapp.ui;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.button.MaterialButton;
import com.milara.bmfclubapp.R;
import com.milara.bmfclubapp.base.BaseActivity;
import com.milara.bmfclubapp.utils.ColorUtils2;
import com.milara.bmfclubapp.utils.DrawableUtils;
import com.milara.bmfclubapp.utils.ToastUtils;
import com.milara.bmfclubapp.vm.LoadStateData;
import com.milara.bmfclubapp.vm.MVipRegisterViewModel;

import cache.UserCache;

import java.util.ArrayList;
import java.util.List;

import picker.DatePickerDialog;

import listener.OnDateSetListener;

public class MVipRegisterActivity extends BaseActivity<MVipRegisterViewModel> implements
        View.OnClickListener, OnDateSetListener {

    TextView birthdayText;
    MaterialButton submitButton;
    NestedScrollView scrollView;
    EditText nameEdit;
    EditText contactEdit;
    RadioGroup question1Group;
    RadioGroup question2Group;
    RadioGroup question3Group;
    RadioGroup question4Group;
    RadioGroup question5Group;

    @Override
    public MVipRegisterViewModel createViewModel() {
        return new ViewModelProvider(this).get(MVipRegisterViewModel.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mvip_register;
    }

    @Override
    public void initData() {
        // The progress dialog, error toasts and the route after success all depend on this
        // observer.
        viewModel.loadState().
                observe(this, this::onLoadStateChanged);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.birthday_text_view) {
            DatePickerDialog datePicker = new DatePickerDialog(this);
            datePicker.setOnDatePickedListener(this);
            datePicker.setDefaultDate(1991, 11, 11);
            datePicker.show();
        } else if (v.getId() == R.id.submit_button) {
            submit();
        }
    }

    @Override
    public void initView() {
        birthdayText = findViewById(R.id.birthday_text_view);
        submitButton = findViewById(R.id.submit_button);
        scrollView = findViewById(R.id.content_scroll_view);
        nameEdit = findViewById(R.id.name_edit);
        contactEdit = findViewById(R.id.contact_edit);
        question1Group = findViewById(R.id.question_group_1);
        question2Group = findViewById(R.id.question_group_2);
        question3Group = findViewById(R.id.question_group_3);
        question4Group = findViewById(R.id.question_group_4);
        question5Group = findViewById(R.id.question_group_5);
        toolbar.setBackgroundColor(0);
        toolbar.setTitleTextColor(0);
        final Drawable icon = DrawableUtils.getDrawable(this, R.drawable.ic_arrow_back_black);
        toolbar.setNavigationIcon(icon);
        birthdayText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        final Drawable drawable = icon.mutate();
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener)
                (v, sX, nonsY, oldsX, oldsY) -> onScrollChanged(drawable, v, sX, nonsY, oldsX, oldsY));
    }

    private void submit() {
        String name = nameEdit.getText().toString();
        // Name and birthday are required, but contact is sent as typed, even if it is empty.
        if (TextUtils.isEmpty(name)) {
            showToast("请填写姓名");
            return;
        }
        String birthday = birthdayText.getText().toString();
        // The birthday text only gets a value through onDateSet, so an untouched picker fails this
        // check.
        if (TextUtils.isEmpty(birthday)) {
            showToast("请填写生日");
            return;
        }
        String contact = contactEdit.getText().toString();
        int answer;
        // RadioGroup returns -1 when no button in the group is checked.
        answer = question1Group.getCheckedRadioButtonId();
        if (answer == -1) {
            showToast("第一题没有选择");
            return;
        }
        // The first three buttons map to "a", "b" and "c", and any other checked button becomes
        // "d"; the same scheme is used for each question.
        String a1 = answer == R.id.answer1_button_5_1 ? "a" :
                answer == R.id.answer2_button_5_1 ? "b" :
                        answer == R.id.answer3_button_5_1 ? "c" : "d";
        answer = question2Group.getCheckedRadioButtonId();
        if (answer == -1) {
            showToast("第二题没有选择");
            return;
        }
        String a2 = answer == R.id.answer1_button_5_2 ? "a" :
                answer == R.id.answer2_button_5_2 ? "b" :
                        answer == R.id.answer3_button_5_2 ? "c" : "d";
        answer = question3Group.getCheckedRadioButtonId();
        if (answer == -1) {
            showToast("第三题没有选择");
            return;
        }
        String a3 = answer == R.id.answer1_button_5_3 ? "a" :
                answer == R.id.answer2_button_5_3 ? "b" :
                        answer == R.id.answer3_button_5_3 ? "c" : "d";
        answer = question4Group.getCheckedRadioButtonId();
        if (answer == -1) {
            showToast("第四题没有选择");
            return;
        }
        String a4 = answer == R.id.answer1_button_5_4 ? "a" :
                answer == R.id.answer2_button_5_4 ? "b" :
                        answer == R.id.answer3_button_5_4 ? "c" : "d";
        answer = question5Group.getCheckedRadioButtonId();
        if (answer == -1) {
            showToast("第五题没有选择");
            return;
        }
        String a5 = answer == R.id.answer1_button_5_5 ? "a" :
                answer == R.id.answer2_button_5_5 ? "b" :
                        answer == R.id.answer3_button_5_5 ? "c" : "d";
        // Answers are sent in question order, one letter per question, five in total.
        List<String> answers = new ArrayList<>();
        answers.add(a1);
        answers.add(a2);
        answers.add(a3);
        answers.add(a4);
        answers.add(a5);
        viewModel.register(name, birthday, contact, answers);
    }

    private void onLoadStateChanged(LoadStateData data) {
        switch (data.getState()) {
            // Any other state falls through without touching the dialog.
            case LOADING:
                showProgressDialog();
                break;
            case ERROR:
                dismissProgressDialog();
                ToastUtils.show(this, data.getMsg());
                break;
            case SUCCEED:
                dismissProgressDialog();
                showToast("恭喜成为音乐之友会员");
                // No tag (the rights and points-rule routes post none) counts as 10001.
                Integer tag = UserCache.get("router_tag", Integer.class);
                // With tag 10002 the user info is reloaded in place, and with any other tag or
                // none the membership page is opened; both paths finish this screen.
                if (tag != null && tag == 10002) {
                    viewModel.getUserInfo();
                } else {
                    startActivity(new Intent(this, MVipInfoActivity.class));
                }
                finish();
                break;
        }
    }

    private void onScrollChanged(Drawable icon, NestedScrollView scrollView,
                                 int scrollX, int nonScrollY, int oldScrollX, int oldScrollY) {
        // Horizontal-only scrolls leave the vertical offset unchanged and skip the recolouring.
        if (nonScrollY == oldScrollY) return;
        // fade the toolbar in over the first 150px of scrolling
        float alpha = nonScrollY / 150f;
        // For example, scrolling 75px gives 0.5, and scrolling 300px gives 2, which is clamped to
        // 1 so the toolbar stays fully opaque.
        if (alpha > 1) {
            alpha = 1f;
        }
        // Guards the tint in case no back-arrow drawable was loaded.
        if (icon != null) {
            icon.setTint(ColorUtils2.blendColors(Color.WHITE, Color.BLACK, alpha));
        }
        toolbar.setTitleTextColor(ColorUtils2.withAlpha(Color.BLACK, alpha));
        toolbar.setBackgroundColor(ColorUtils2.withAlpha(Color.WHITE, alpha));
    }

    @Override
    public void onDateSet(int year, int month, int day) {
        // Numbers are joined without zero padding, so the first of May 1991 reads as "1991-5-1" if
        // the picker reports month 5.
        birthdayText.setText(year + "-" + month + "-" + day);
    }
}
