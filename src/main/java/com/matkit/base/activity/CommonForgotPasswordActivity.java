package com.matkit.base.activity;

public class CommonForgotPasswordActivity extends MatkitBaseActivity {
}
